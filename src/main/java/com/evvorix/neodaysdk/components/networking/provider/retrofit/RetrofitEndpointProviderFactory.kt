/*
 * Keeps a base URL, interceptors and optional authenticator, and builds a new
 * RetrofitEndpointProvider from them on each make call, so each provider has its own Retrofit.
 */
package com.evvorix.neodaysdk.components.networking.provider.retrofit

import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.networking.provider.EndpointProviderFactory
import okhttp3.Authenticator
import okhttp3.Interceptor

class RetrofitEndpointProviderFactory(
    private val baseUrl: String,
    private val interceptors: Array<Interceptor>,
    private val authenticator: Authenticator? = null
) : EndpointProviderFactory {

    override fun make(): EndpointProvider = RetrofitEndpointProvider(baseUrl, interceptors, authenticator)
}
