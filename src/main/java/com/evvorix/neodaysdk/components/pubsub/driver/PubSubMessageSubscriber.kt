/*
 * Callback that drivers invoke once for each received event message.
 */
package com.evvorix.neodaysdk.components.pubsub.driver

interface PubSubMessageSubscriber {
    fun onEventReleased(pubSubMessage: PubSubMessage)
}
