/*
 * Contract each pub/sub driver implements: connect reports success through a callback, subscribe
 * joins one channel or a list and delivers events to a PubSubMessageSubscriber, and unsubscribe
 * leaves a channel.
 */
package com.evvorix.neodaysdk.components.pubsub.driver

import com.evvorix.neodaysdk.components.pubsub.network.models.DriverOptions
import com.evvorix.neodaysdk.components.pubsub.network.models.PubSubChannel

interface DriverInterface {
    var name: String
    var options: DriverOptions?
    fun connect(isConnected: (Boolean) -> Unit)
    fun subscribe(pubSubChannel: List<PubSubChannel>, event: PubSubEvent, pubSubMessageSubscriber: PubSubMessageSubscriber)
    fun subscribe(pubSubChannel: PubSubChannel, event: PubSubEvent, pubSubMessageSubscriber: PubSubMessageSubscriber)
    fun unsubscribe(channel: PubSubChannel)
}
