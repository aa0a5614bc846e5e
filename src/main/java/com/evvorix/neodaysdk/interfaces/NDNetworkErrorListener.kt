/*
 * Single-method callback, usable as a lambda, told of lost connections with the throwable.
 */
package com.evvorix.neodaysdk.interfaces

internal fun interface NDNetworkErrorListener {
    fun onNoConnection(ex: Throwable)
}
