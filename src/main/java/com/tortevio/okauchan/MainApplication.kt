package com.tortevio.okauchan

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.tortevio.okauchan.modules.OkauchanPackage
import marketingcloud.MarketingCloudPush

/**
 * The app's Application: a React Native application whose package list registers the app's own
 * native modules (NeoDayModule, SalesforceMCModule).
 */
class MainApplication : Application(), ReactApplication {
    /** The app's own native modules; it keeps the NeoDayModule that the JavaScript side talks to. */
    val okauchanPackage = OkauchanPackage()

    override val reactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
        override fun getUseDeveloperSupport(): Boolean = false
        override fun getPackages(): List<ReactPackage> = listOf(okauchanPackage)
        override fun getJSMainModuleName(): String = "index"
    }

    /** Hands the contact key on to the marketing-cloud push service. */
    fun setContactKey(contactKey: String) {
        MarketingCloudPush.setContactKey(contactKey)
    }
}
