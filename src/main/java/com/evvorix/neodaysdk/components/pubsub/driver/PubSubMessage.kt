/*
 * Mutable holder for one received event's channel name, event name and payload.
 */
package com.evvorix.neodaysdk.components.pubsub.driver

class PubSubMessage(channelName: String, name: String, data:String) {
    var channelName: String = channelName
    var name: String = name
    var data: String = data
}
