/*
 * A callback interface that receives each NeoDaySDKDebugMessage passed to debug.
 */
package com.evvorix.neodaysdk.features.debug

interface NeoDaySDKDebugListener {
  fun debug(message: NeoDaySDKDebugMessage)
}
