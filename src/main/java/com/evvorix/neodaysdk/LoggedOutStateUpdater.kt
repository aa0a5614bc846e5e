/*
 * Deletes the stored token on every call, then marks the SDK as logged out and reloads its
 * components, but only once it is initialized.
 */
package com.evvorix.neodaysdk

internal class LoggedOutStateUpdater(private val sdk: NeoDaySDK) {
    suspend operator fun invoke () {
        sdk.authentication.deleteToken(sdk.context)
        if (sdk.isInitialized) {
            sdk.isLoggedIn.value = false
            sdk.loadComponents()
        }
    }
}
