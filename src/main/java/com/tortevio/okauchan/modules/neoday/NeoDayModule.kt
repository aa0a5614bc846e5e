package com.tortevio.okauchan.modules.neoday

import android.content.Context
import android.content.Intent
import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.tortevio.okauchan.MainApplication

/** The NeoDay module of the running app, or null before React Native has created it. */
fun getNeoDayModule(context: Context): NeoDayModule? =
    (context.applicationContext as? MainApplication)?.okauchanPackage?.neoDayModule

/**
 * What the JavaScript side asks of NeoDay: log in with the app's access token, open an SDK screen by
 * route; errors go back to JavaScript as a device event.
 */
@ReactModule(name = NeoDayModule.NAME)
class NeoDayModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = NAME

    @ReactMethod
    fun authenticateUser(accessToken: String) {
        NeoDaySDKWrapper.getInstance(reactApplicationContext.applicationContext).authenticateUser(accessToken)
    }

    /** Opens NeoDayActivity on a route of NeoDayNavigation, e.g. "campaigns-overview". */
    @ReactMethod
    fun openScreen(route: String) {
        val context = reactApplicationContext.applicationContext
        context.startActivity(
            Intent(context, NeoDayActivity::class.java)
                .putExtra(NeoDayActivity.EXTRA_ROUTE, route)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Sends an error to the JavaScript side as the device event [ERROR_EVENT], once React Native runs. */
    fun handleGeneralError(throwable: Throwable) {
        Log.e(NAME, "NeoDay error", throwable)
        if (reactApplicationContext.hasActiveReactInstance()) {
            reactApplicationContext.emitDeviceEvent(ERROR_EVENT, throwable.message ?: throwable.toString())
        }
    }

    companion object {
        const val NAME = "NeoDayModule"
        const val ERROR_EVENT = "NeoDayGeneralError"
    }
}
