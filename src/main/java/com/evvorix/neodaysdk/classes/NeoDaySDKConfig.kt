package com.evvorix.neodaysdk.classes

import com.evvorix.neodaysdk.components.coupon.CouponConfig
import com.evvorix.neodaysdk.components.customercard.LoyaltyCardConfig
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig
import java.util.Locale

data class NeoDaySDKConfig(
    /**
     * The preferred locale for the SDK. Defaults to the device preference.
     **/
    val preferredLocale: NeoDayLocale = localeBasedOnDevicePreference(),

    /**
     * The format of date values displayed by the SDK.
     **/
    val preferredDateFormat: String,

    /**
     *  The authority of the file provider used by the SDK.
     **/
    val fileProviderAuthority: String,


    /**
     * The time duration the web view should use before showing the error screen.
     */
    val webViewTimeoutDuration: Long = 10000,
    val gatewayConfig:GatewayConfig,
    val campaignConfig: CampaignConfig,
    val couponConfig: CouponConfig? = null,
    val loyaltyCardConfig: LoyaltyCardConfig? = null
) {
    companion object {

        /**
         * Gets the locale, based on the preference set on the device.
         */
        fun localeBasedOnDevicePreference(): NeoDayLocale {

            // Language always comes from the default locale; only the region may come from the
            // property.
            val currentLocal = Locale.getDefault()

            // Region from the system property persist.sys.oplus.region,
            // falling back to the country of the default locale

            val region =retrieveRegionFromSystemProperty()?: currentLocal.country

            return NeoDayLocale(
                languageCode = currentLocal.language,
                regionCode = region
            )
        }

        /**
         * Reads the property through reflection; any failure, such as the class missing outside
         * Android, is printed and returns null so the caller falls back to the locale's country.
         */
        private fun retrieveRegionFromSystemProperty(): String? {
            return try {
                val c = Class.forName("android.os.SystemProperties")
                val get = c.getMethod("get", String::class.java)
                // A non-null result, even a blank one, skips the fallback; formatted() still
                // replaces a region that is not two characters long.
                get.invoke(null, "persist.sys.oplus.region") as String
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
