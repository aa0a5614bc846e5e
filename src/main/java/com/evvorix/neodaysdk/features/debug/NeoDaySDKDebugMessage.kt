package com.evvorix.neodaysdk.features.debug

/**
 * A debug message of the SDK, handed to the NeoDaySDKDebugListener.
 */
data class NeoDaySDKDebugMessage(val message: String)
