/*
 * Registers a React Native module named SalesforceMCModule. Its single bridge method,
 * setContactKey, logs the key and hands it to MainApplication.setContactKey.
 */
package com.tortevio.okauchan.modules.salesforce

import android.util.Log
import com.tortevio.okauchan.MainApplication
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = SalesforceMCModule.NAME)
class SalesforceMCModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    return NAME
  }

  @ReactMethod
  fun setContactKey(contactKey: String) {
    Log.d(TAG, "setContactKey called with key: $contactKey")
    // The cast requires the app's Application class to be MainApplication, and throws
    // ClassCastException otherwise.
    val mainApplication = reactApplicationContext.applicationContext as MainApplication
    mainApplication.setContactKey(contactKey)
  }

  companion object {
    const val NAME = "SalesforceMCModule"
    private const val TAG = "SalesforceMCModule"
  }
}
