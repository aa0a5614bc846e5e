/*
 * Wires the web view feature by hand: it builds the endpoint from the shared EndpointProvider, a
 * repository bound to Dispatchers.IO, and a view-model factory over that repository. All three are
 * created once in the constructor, so every view model built from one module instance shares a
 * single repository.
 */
package com.evvorix.neodaysdk.components.mgwebview.di

import com.evvorix.neodaysdk.components.mgwebview.data.network.MGWebViewEndpoint
import com.evvorix.neodaysdk.components.mgwebview.data.repository.MGWebViewRepositoryImpl
import com.evvorix.neodaysdk.components.mgwebview.viewmodel.MGWebviewViewModelFactory
import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider

import kotlinx.coroutines.Dispatchers

class MGWebViewModule(
    endpointProvider: EndpointProvider
) {
    private val mgWebViewEndpoint: MGWebViewEndpoint = endpointProvider.create(MGWebViewEndpoint::class.java)
    private val repo = MGWebViewRepositoryImpl(ioDispatcher = Dispatchers.IO, endpointProvider = mgWebViewEndpoint)

    val mgWebViewViewModelFactory = MGWebviewViewModelFactory(repo)
}
