/*
 * Keeps one NeoDay SDK instance for the whole process and tracks whether customer authentication
 * with it has finished. getInstance builds the wrapper on first use. Its init block assembles the
 * locale, gateway, campaign and SDK settings from BuildConfig values and drawable resources, then
 * constructs the SDK with the first caller's context. authenticateUser then sends the access token
 * to the SDK, and the SDK's callback records success or forwards the error. Both flags are Compose
 * state, so UI that reads them recomposes when they change.
 */
package com.tortevio.okauchan.modules.neoday

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.tortevio.okauchan.BuildConfig
import com.tortevio.okauchan.R
import com.evvorix.neodaysdk.NeoDaySDK
import com.evvorix.neodaysdk.classes.GatewayConfig
import com.evvorix.neodaysdk.classes.NeoDayLocale
import com.evvorix.neodaysdk.classes.NeoDaySDKConfig
import com.evvorix.neodaysdk.features.authentication.CustomerAuthenticationEndpoint
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig

class NeoDaySDKWrapper private constructor(private val context: Context) {
    companion object {
        @Volatile
        private var instance: NeoDaySDKWrapper? = null

        fun getInstance(context: Context): NeoDaySDKWrapper {
            // Double-checked locking: once the instance exists, the unlocked read skips the lock.
            // The second read inside the lock stops two threads that both saw null from each
            // building an SDK. Only the first call's context is kept, and later contexts are
            // ignored.
            return instance ?: synchronized(this) {
                instance ?: NeoDaySDKWrapper(context).also { instance = it }
            }
        }
    }

    val neoDaySDK: NeoDaySDK
    /**
     * True only after the latest authenticateUser call completed with no error. It is false while
     * a call is running or after one failed.
     */
    var isNeoDaySDKInitialized by mutableStateOf(false)
        private set
    var isNeoDaySDKInitializing by mutableStateOf(false)
        private set

    init {
        val neoDayLocale = NeoDayLocale(languageCode = "hu", regionCode = "HU")
        val gatewayConfig = GatewayConfig(
            gateway = Uri.parse(BuildConfig.NEODAY_GATEWAY_URL),
            clientWebURL = Uri.parse(BuildConfig.NEODAY_GATEWAY_CLIENT_WEB_URL),
            clientId = "YOUR_NEODAY_API_KEY",
            xSiteToken = "YOUR_NEODAY_API_SECRET",
            siteStyleId = "YOUR_NEODAY_TENANT_ID",
        )
        val transactionsConfig = CampaignConfig.TransactionsConfig(
            headerImage = R.drawable.assets_icons_image_placeholder,
            placeholderImage = R.drawable.assets_icons_image_placeholder,
        )
        val campaignConfig = CampaignConfig(
            placeholderImage = R.drawable.assets_icons_image_placeholder,
            transactionsConfig = transactionsConfig,
        )
        val sdkConfig = NeoDaySDKConfig(
            preferredLocale = neoDayLocale,
            preferredDateFormat = "yyyy.MM.dd.",
            fileProviderAuthority = "com.tortevio.okauchan.NeoDayFileProvider",
            webViewTimeoutDuration = 10000L,
            gatewayConfig = gatewayConfig,
            campaignConfig = campaignConfig,
        )
        neoDaySDK = NeoDaySDK(
            config = sdkConfig,
            context = context,
        )
    }

    fun authenticateUser(accessToken: String) {
        // Cleared before the request starts, so observers never see a success left over from an
        // earlier token while this one runs.
        isNeoDaySDKInitialized = false
        isNeoDaySDKInitializing = true
        val customerAuthenticationEndpoint = CustomerAuthenticationEndpoint(
            url = Uri.parse("${BuildConfig.BASE_URL}/neoday/auth"),
            headers = hashMapOf(
                "Authorization" to "Bearer $accessToken",
                "X-DEVELOPER-TOKEN" to "YOUR_DEVELOPER_TOKEN",
            ),
            parameters = null,
        )
        // The callback gets null on success and sets both flags. Any error is passed to
        // handleGeneralError on the module that getNeoDayModule returns, and nothing happens if
        // that returns null.
        neoDaySDK.authenticateUser(customerAuthenticationEndpoint) { neoDayErrorException ->
            isNeoDaySDKInitialized = neoDayErrorException == null
            isNeoDaySDKInitializing = false
            if (neoDayErrorException !== null) {
                getNeoDayModule(context)?.handleGeneralError(neoDayErrorException)
            }
        }
    }

}
