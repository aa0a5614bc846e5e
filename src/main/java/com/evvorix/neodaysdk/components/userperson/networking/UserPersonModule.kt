/*
 * Wires the user-person feature: the endpoint comes from the shared EndpointProvider, the
 * repository runs it on Dispatchers.IO, and only the view-model factory built with that repository
 * is exposed.
 */
package com.evvorix.neodaysdk.components.userperson.networking

import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.userperson.UserPersonViewModelFactory
import kotlinx.coroutines.Dispatchers

internal class UserPersonModule(endpointProvider: EndpointProvider) {

    private val endpoint: UserPersonEndpoint = endpointProvider.create(UserPersonEndpoint::class.java)
    /**
     * This property must stay below endpoint, because properties initialise in declaration order.
     */
    private val repo = UserPersonRepositoryImpl(Dispatchers.IO, endpoint)
    val userPersonViewModelFactory: UserPersonViewModelFactory = UserPersonViewModelFactory(repo)

}
