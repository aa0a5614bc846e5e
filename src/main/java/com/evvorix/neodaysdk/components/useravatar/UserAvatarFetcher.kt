/*
 * Loads the current user's avatar in the background and exposes it as Compose state. Each fetch
 * launches a coroutine on the fetcher's own scope and runs the endpoint request through
 * safeApiCall. It then stores either the avatar or null in userAvatar and passes the same outcome
 * to the optional callback.
 */
package com.evvorix.neodaysdk.components.useravatar

import androidx.compose.runtime.mutableStateOf

import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import com.evvorix.neodaysdk.components.useravatar.model.UserAvatar
import com.evvorix.neodaysdk.components.useravatar.network.UserAvatarEndpoint
import com.evvorix.neodaysdk.components.useravatar.network.UserAvatarFetching

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserAvatarFetcher(
    endpointProvider: EndpointProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : UserAvatarFetching {
    /**
     * Compose can observe this. It holds the avatar from the last successful fetch and is reset to
     * null after any failure.
     */
    var userAvatar = mutableStateOf<UserAvatar?>(null)

    private val coroutineScope: CoroutineScope = CoroutineScope(dispatcher)

    private val endpoint: UserAvatarEndpoint =
        endpointProvider.create(UserAvatarEndpoint::class.java)

    override fun fetchUserAvatar(onCompletion: ((Result<UserAvatar?>) -> Unit)?): Job {
        return coroutineScope.launch {
            val result = safeApiCall(dispatcher) { endpoint.getUserAvatar() }
            try {
                // getOrThrow rethrows a failed result, so request errors and a bad body both end
                // up in the catch below.
                val avatar = result.getOrThrow().avatar
                userAvatar.value = avatar
                onCompletion?.invoke(Result.success(avatar))
            } catch (e: Exception) {
                userAvatar.value = null
                onCompletion?.invoke(Result.failure(e))
            }
        }
    }
}
