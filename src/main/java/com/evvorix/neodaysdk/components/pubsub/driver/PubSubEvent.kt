/*
 * Selects which events a subscription binds: all, one named event, or several names.
 */
package com.evvorix.neodaysdk.components.pubsub.driver

sealed class PubSubEvent {
    object ALL : PubSubEvent()
    class customEvent(val event: String) : PubSubEvent()
    class customEvents(val events: ArrayList<String>) : PubSubEvent()
}
