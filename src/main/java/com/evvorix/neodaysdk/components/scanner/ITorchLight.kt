/*
 * Contract for a torch that reports whether it is on.
 */
package com.evvorix.neodaysdk.components.scanner

interface ITorchLight {
    fun isTorchLightOn(): Boolean
    fun start()
    fun stop()
}
