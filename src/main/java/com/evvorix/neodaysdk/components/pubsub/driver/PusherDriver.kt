/*
 * Drives the Pusher client for the pub/sub layer: configurePusher builds the client from options,
 * connect reports connection state, and subscribe joins a channel and forwards each received event
 * to a PubSubMessageSubscriber as a PubSubMessage. Every later call goes through the nullable
 * pusher, so until configurePusher has created it, connect, subscribe, unsubscribe and disconnect
 * do nothing. The list form of subscribe, unsubscribe and disconnect write the shared
 * PubSubViewModel flags, so the view model's idea of subscription state follows these calls.
 */
package com.evvorix.neodaysdk.components.pubsub.driver

import android.util.Log
import android.webkit.URLUtil
import com.evvorix.neodaysdk.components.pubsub.network.models.DriverOptions
import com.evvorix.neodaysdk.components.pubsub.network.models.PubSubChannel
import com.evvorix.neodaysdk.components.pubsub.viewmodel.PubSubViewModel
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PrivateChannel
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.util.HttpAuthorizer

class PusherDriver: DriverInterface {
    /**
     * Must be set before configurePusher, since its key, cluster and authEndpoint feed the client.
     */
    override var options: DriverOptions? = null
    private var pusher: Pusher? = null
    /**
     * Holds only the channel joined by the latest single-channel subscribe; each such call
     * replaces it.
     */
    private var channel: PrivateChannel? = null
    override var name: String = "pusher"
    /**
     * Supplies the event bound for PubSubEvent.ALL; only its first entry is used, and while it is
     * empty an ALL subscription returns without binding.
     */
    var allEvents: ArrayList<String> = arrayListOf();

    fun configurePusher(authorizationToken: String, baseUrl: String){
        // A null or blank key leaves pusher null, so the driver stays inert.
        if(options?.key.isNullOrBlank()) return
        val pusherOptions = PusherOptions()
        pusherOptions.setCluster(options?.cluster)

        // authEndpoint
        var authEndpoint = options?.authEndpoint
        // A relative endpoint is joined onto baseUrl with exactly one slash: base "host/" and
        // endpoint "/auth" give "host/auth".
        if (!URLUtil.isValidUrl(authEndpoint)) {
            Log.e(
                "PusherDriver",
                "authEndpoint ($authEndpoint) is not an absolute URL. authEndpoint should be an absolute URL."
            )
            authEndpoint = "${baseUrl.removeSuffix("/")}/${options?.authEndpoint?.removePrefix("/")}"
        }

        val authorizer = HttpAuthorizer(authEndpoint)
        // Each channel authorization request sends the caller's token in the Authorization header.
        authorizer.setHeaders(hashMapOf("Authorization" to authorizationToken))
        pusherOptions.setAuthorizer(authorizer)

        pusher = Pusher(options?.key, pusherOptions)
    }

    override fun connect(isConnected: (Boolean) -> Unit) {
        // isConnected can fire many times: true each time the state becomes CONNECTED and false on
        // every error, while other states report nothing.
        pusher?.connect(object: ConnectionEventListener {
            override fun onConnectionStateChange(change: ConnectionStateChange?) {
                if (change?.currentState?.name == ConnectionState.CONNECTED.name) {
                    isConnected(true)
                }
            }
            override fun onError(message: String?, code: String?, e: java.lang.Exception?) {
                isConnected(false)
            }
        })
    }

    override fun subscribe(
        pubSubChannel: PubSubChannel,
        event: PubSubEvent,
        pubSubMessageSubscriber: PubSubMessageSubscriber
    ) {
        // Only one event is bound: for customEvents just the first name counts, so ["a", "b"]
        // binds only "a".
        val bindingEvent: String? = when (event) {
            PubSubEvent.ALL -> {
                allEvents.firstOrNull()
            }
            is PubSubEvent.customEvent -> {
                event.event
            }
            is PubSubEvent.customEvents -> {
                event.events.firstOrNull()
            }
        }

        if(bindingEvent == null) return

        // This overload joins only protected channels; a public channel returns without
        // subscribing.
        if(pubSubChannel.channel?.isProtected != true) return

        // An existing private channel with this driver name counts as already joined, so a repeat
        // call neither resubscribes nor adds the new subscriber.
        if(pusher?.getPrivateChannel(pubSubChannel.driverChannel.channelName) != null) return

        // The event name goes in as the trailing vararg, so the listener receives just that event;
        // a null PusherEvent is dropped.
        this.channel = pusher?.subscribePrivate(
            pubSubChannel.driverChannel.channelName,
            object: PrivateChannelEventListener {
                override fun onEvent(channelEvent: PusherEvent?) {
                    if(channelEvent != null) {
                        val channelEventReceived = PubSubMessage(
                            channelName = channelEvent.channelName,
                            name = channelEvent.eventName,
                            data = channelEvent.data
                        )
                        pubSubMessageSubscriber.onEventReleased(channelEventReceived)
                    }
                }
                override fun onSubscriptionSucceeded(channelName: String?) {}
                override fun onAuthenticationFailure(message: String?, e: java.lang.Exception?) {}
            },
            bindingEvent,
        )
    }

    /**
     * Adds another listener to the channel stored by the last single-channel subscribe; with no
     * stored channel it does nothing.
     */
    private fun bindToEvents(bindingEvent: String, pubSubMessageSubscriber: PubSubMessageSubscriber) {

        channel?.bind(bindingEvent, object: PrivateChannelEventListener {
            override fun onEvent(channelEvent: PusherEvent?) {
                if(channelEvent != null) {
                    val channelEventReceived = PubSubMessage(
                        channelName = channelEvent.channelName,
                        name = channelEvent.eventName,
                        data = channelEvent.data
                    )
                    pubSubMessageSubscriber.onEventReleased(channelEventReceived)
                }
            }
            override fun onSubscriptionSucceeded(channelName: String?) {}
            override fun onAuthenticationFailure(message: String?, e: java.lang.Exception?) {}
        })
    }

    override fun subscribe(
        pubSubChannel: List<PubSubChannel>,
        event: PubSubEvent,
        pubSubMessageSubscriber: PubSubMessageSubscriber
    ) {
        // Binding event to subscribe to
        val bindingEvent: String? = when (event) {
            PubSubEvent.ALL -> {
                allEvents.firstOrNull()
            }
            is PubSubEvent.customEvent -> {
                event.event
            }
            is PubSubEvent.customEvents -> {
                event.events.firstOrNull()
            }
        }

        if(bindingEvent == null) return

        // Only the first list entry is used, so the list must not be empty or indexing it throws.
        if(pubSubChannel[0].channel?.isProtected == true) {
            val privateChannel = pusher?.subscribePrivate(pubSubChannel[0].driverChannel.channelName)
            // The flag is set at once only if the client already reports the channel subscribed;
            // otherwise onSubscriptionSucceeded sets it later, while isSubscribing is cleared
            // either way.
            if (privateChannel?.isSubscribed == true) {
                PubSubViewModel.subscribed = true
            }
            PubSubViewModel.isSubscribing = false

            privateChannel?.bind(bindingEvent, object: PrivateChannelEventListener {
                override fun onEvent(channelEvent: PusherEvent?) {
                    if(channelEvent != null) {
                        val channelEventReceived = PubSubMessage(
                            channelName = channelEvent.channelName,
                            name = channelEvent.eventName,
                            data = channelEvent.data
                        )
                        pubSubMessageSubscriber.onEventReleased(channelEventReceived)
                    }
                }
                override fun onSubscriptionSucceeded(channelName: String?) {
                    PubSubViewModel.subscribed = true
                }
                override fun onAuthenticationFailure(message: String?, e: java.lang.Exception?) {}
            })

        } else {
            // Public channels are joined by channel name, not driverChannel.channelName. Their
            // events go to the subscriber.
            val publicChannel = pusher?.subscribe(pubSubChannel[0].channel?.name)
            // Null events are skipped; each other one is wrapped with its channel name, event name
            // and data.
            publicChannel?.bind(bindingEvent) { channelEvent ->
                channelEvent?.let {
                    pubSubMessageSubscriber.onEventReleased(PubSubMessage(it.channelName, it.eventName, it.data))
                }
            }
        }
    }

    override fun unsubscribe(channel: PubSubChannel) {
        pusher?.unsubscribe(channel.driverChannel.channelName)
        // The shared flag is cleared for any channel, even while other channels stay joined.
        PubSubViewModel.subscribed = false
    }

    fun disconnect() {
        pusher?.disconnect()
        // The shared flag is cleared even when pusher is null and nothing was connected.
        PubSubViewModel.subscribed = false
    }
}
