/*
 * Marks the SDK as logged in and reloads its components, but does nothing until the SDK is
 * initialized.
 */
package com.evvorix.neodaysdk

internal class LoggedInStateUpdater(private val sdk: NeoDaySDK) {
    suspend operator fun invoke () {
        if (sdk.isInitialized) {
            sdk.isLoggedIn.value = true
            sdk.loadComponents()
        }
    }
}
