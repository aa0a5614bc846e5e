package com.evvorix.neodaysdk.interfaces

/**
 * Triggered when user should authenticate
 */
public interface NeedToAuthenticateListener {
    /**
     * Called when the user needs to authenticate
     */
    public fun needToAuthenticate()
}
