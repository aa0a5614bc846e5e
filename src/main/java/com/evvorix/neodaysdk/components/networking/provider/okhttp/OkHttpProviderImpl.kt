package com.evvorix.neodaysdk.components.networking.provider.okhttp

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builds the OkHttp client for the retrofit provider. The interceptors run in array order, the
 * authenticator answers 401s. No config carries timeouts, so OkHttp's defaults (10 s connect,
 * read and write) apply.
 */
internal class OkHttpProviderImpl : OkHttpProvider {

    override fun provideClient(interceptors: Array<Interceptor>?, authenticator: Authenticator?): OkHttpClient {
        val builder = OkHttpClient.Builder()
        interceptors?.forEach { builder.addInterceptor(it) }
        authenticator?.let { builder.authenticator(it) }
        return builder.build()
    }
}
