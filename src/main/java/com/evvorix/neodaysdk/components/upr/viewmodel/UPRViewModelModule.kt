/*
 * Wires the view model's dependencies: the provider builds the endpoint, which feeds a repository
 * running on the given dispatcher (IO by default), and the factory receives that repository with
 * the auth view model and client id.
 */
package com.evvorix.neodaysdk.components.upr.viewmodel

import com.evvorix.neodaysdk.components.authcore.AuthCoreViewModel
import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.upr.networking.UPREndpoint
import com.evvorix.neodaysdk.components.upr.networking.UPRRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class UPRViewModelModule(
    endpointProvider: EndpointProvider,
    authCoreViewModel: AuthCoreViewModel,
    clientId: String,
    dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    private val uprEndpoint: UPREndpoint = endpointProvider.create(UPREndpoint::class.java)
    private val uprRepository                          = UPRRepositoryImpl(dispatcher, uprEndpoint)
    /**
     * Built once per module, so every view model this factory creates shares the same repository.
     */
    val factory                           = UPRViewModelFactory(uprRepository, authCoreViewModel, clientId)
}
