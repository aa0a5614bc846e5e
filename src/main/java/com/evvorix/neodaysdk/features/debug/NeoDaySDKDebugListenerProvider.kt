/*
 * Holds one global, mutable, nullable debug listener. Null means none is set.
 */
package com.evvorix.neodaysdk.features.debug

object NeoDaySDKDebugListenerProvider {
  var listener: NeoDaySDKDebugListener? = null
}
