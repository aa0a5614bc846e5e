/*
 * Wires the auth feature: builds the Retrofit endpoint from the provider, wraps it in a repository
 * running on the given dispatcher, and exposes a view-model factory over it.
 */
package com.evvorix.neodaysdk.components.authcore.networking

import com.evvorix.neodaysdk.components.authcore.AuthCoreViewModelFactory
import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class AuthCoreModule(endpointProvider: EndpointProvider, dispatcher: CoroutineDispatcher= Dispatchers.IO)  {

    private val endpoint = endpointProvider.create(AuthCoreEndpoint::class.java)

    private val repo = AuthCoreRepositoryImpl(dispatcher, endpoint)
    val authProviderViewModelFactory = AuthCoreViewModelFactory(repo)

}
