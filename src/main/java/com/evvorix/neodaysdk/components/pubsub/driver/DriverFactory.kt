/*
 * Creates a new PusherDriver for "pusher"; any other name returns null.
 */
package com.evvorix.neodaysdk.components.pubsub.driver

object DriverFactory {
    fun createDriver(name: String): DriverInterface? {
        return when(name) {
            "pusher" -> PusherDriver()
            else -> null
        }
    }
}
