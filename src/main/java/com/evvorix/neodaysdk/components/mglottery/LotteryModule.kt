/*
 * Wires the lottery data layer in order. It builds a LotteryEndpoint from the given
 * EndpointProvider, wraps it in a LotteryRepositoryImpl, and exposes a view model factory that
 * holds that one repository instance.
 */
package com.evvorix.neodaysdk.components.mglottery

import com.evvorix.neodaysdk.components.mglottery.network.LotteryEndpoint
import com.evvorix.neodaysdk.components.mglottery.repository.LotteryRepositoryImpl
import com.evvorix.neodaysdk.components.mglottery.viewmodel.LotteryViewModelFactory
import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher defaults to Dispatchers.IO and reaches the repository as its ioDispatcher.
 */
class LotteryModule(
    endpointProvider: EndpointProvider,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    // Create the endpoint
    private val lotteryEndpoint = endpointProvider.create(LotteryEndpoint::class.java)

    // Create repository implementation
    private val repo = LotteryRepositoryImpl(
        ioDispatcher = dispatcher,
        lotteryEndpoint = lotteryEndpoint
    )

    // ViewModel factory
    val lotteryViewModelFactory = LotteryViewModelFactory(repo)
}
