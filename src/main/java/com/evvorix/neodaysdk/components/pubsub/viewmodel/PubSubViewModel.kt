/*
 * Loads the pub/sub driver description and the channel list from the repository and exposes them
 * as Compose state for the UI. getDriver stores the raw response, builds a driver from its name
 * through DriverFactory, copies the response options onto it and publishes it in driverData.
 * getChannels publishes the channel list. Both run in viewModelScope and report through an
 * optional callback. The companion flags are shared by every instance in the process.
 */
package com.evvorix.neodaysdk.components.pubsub.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvorix.neodaysdk.components.pubsub.driver.DriverFactory
import com.evvorix.neodaysdk.components.pubsub.driver.DriverInterface
import com.evvorix.neodaysdk.components.pubsub.network.models.PubSubChannel
import com.evvorix.neodaysdk.components.pubsub.network.responses.ChannelResponse
import com.evvorix.neodaysdk.components.pubsub.network.responses.DriverResponse
import com.evvorix.neodaysdk.components.pubsub.repository.PubSubRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PubSubViewModel(private val repo: PubSubRepository): ViewModel() {

    val pubSubDriver: MutableState<DriverResponse?> = mutableStateOf(null)
    val pubSubChannels: MutableState<List<PubSubChannel>?> = mutableStateOf(null)
    var driverData: MutableState<DriverInterface?> = mutableStateOf(null)
    companion object {
        // Companion fields, so all view models read and write the same two flags.
        var subscribed: Boolean= false
        var isSubscribing: Boolean= false

    }
     /**
      * Returns the Job so callers can join or cancel it; getOrThrow turns a repository failure
      * into an exception that reaches the callback as a failure.
      */
     fun getDriver(onCompletion: ((Result<DriverResponse>) -> Unit)? = null): Job = viewModelScope.launch {
        try {
            val resp = repo.getDriver().getOrThrow()
            pubSubDriver.value = resp
            // If the factory returns null, driverData becomes null while pubSubDriver still holds
            // the response and the callback still reports success.
            val driver = DriverFactory.createDriver(resp.name)
            driver?.apply {
                options = resp.options
            }
            driverData.value = driver
            onCompletion?.invoke(Result.success(resp))

        }catch (exception: Exception){
            onCompletion?.invoke(Result.failure(exception))
        }
    }

    fun getChannels(onCompletion: ((Result<ChannelResponse>) -> Unit)? = null): Job = viewModelScope.launch {
        try {
            val resp = repo.getChannels().getOrThrow()
            pubSubChannels.value = resp.channels
            onCompletion?.invoke(Result.success(resp))
        }catch (exception: Exception){
            // Clears the shared subscribing flag on failure so a later attempt is not blocked.
            isSubscribing = false
            onCompletion?.invoke(Result.failure(exception))
        }
    }

}
