/*
 * Hosts a gamification result screen. It builds the JS bridge and passes the client URL,
 * identifiers, login state, timeout, locale and loading listener to GamificationResultScreen. The
 * bridge's close callback goes to backButtonListener, and its deep-link callback goes to
 * deepLinkHandler.
 */
package com.evvorix.neodaysdk.components.gamification

import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.evvorix.neodaysdk.classes.AndroidCommunication
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

class GamificationResultViewController(
    private val clientWebURL: String,
    private val campaignInstanceId: String?,
    private val gamificationResultId: String,
    dataLoadingListener: SDKDataLoadingListener?,
    deepLinkHandler: ((DeepLink) -> Unit)? = null
) : NeoDayBaseViewController(deepLinkHandler, dataLoadingListener) {

    override var backButtonListener: (() -> Unit)? = null
    override var showBackButton: Boolean = false

    @Composable
    override fun MakeView() {
        val androidJSCommunication = AndroidCommunication(
            onCloseHandler = {
                Handler(Looper.getMainLooper()).post {
                    backButtonListener?.let { it() }
                }
            }, deepLinkHandler = { deepLinkHandler?.invoke(it) }
        )
        // isLoggedIn.value becomes the requiresAuthentication flag. The modifier falls back to an
        // empty Modifier before the test tag is added.
        GamificationResultScreen(
            clientWebURL,
            androidJSCommunication,
            campaignInstanceId,
            gamificationResultId,
            isLoggedIn.value,
            webViewTimeoutDuration,
            locale,
            dataLoadingListener,
            modifier = (modifier ?: Modifier).testTag("GamificationResultScreen")
        )
    }
}
