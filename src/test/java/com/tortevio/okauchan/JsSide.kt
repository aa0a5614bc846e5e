package com.tortevio.okauchan

import com.facebook.react.bridge.ReactApplicationContext
import com.tortevio.okauchan.modules.neoday.NeoDayModule
import com.tortevio.okauchan.modules.neoday.getNeoDayModule

/**
 * Plays React Native's part for the app under Robolectric: a React context (no JavaScript engine runs
 * here) and the app's native modules created from MainApplication's package list as React Native
 * creates them.
 */
class JsSide(val app: MainApplication) {
    val reactContext = ReactApplicationContext(app)

    init {
        app.okauchanPackage.createNativeModules(reactContext)
    }

    /** The module the JavaScript side calls, found as the app finds it. */
    val neoDay: NeoDayModule get() = getNeoDayModule(app)!!
}
