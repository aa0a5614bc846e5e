package com.tortevio.okauchan.modules

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.tortevio.okauchan.modules.neoday.NeoDayModule
import com.tortevio.okauchan.modules.salesforce.SalesforceMCModule

/** Registers the app's own native modules with React Native. */
class OkauchanPackage : ReactPackage {
    /** The NeoDay module of the running React context, found by getNeoDayModule. */
    var neoDayModule: NeoDayModule? = null
        private set

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val neoDay = NeoDayModule(reactContext).also { neoDayModule = it }
        return listOf(neoDay, SalesforceMCModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
