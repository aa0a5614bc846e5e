/*
 * Internal contract for building an OkHttpClient from optional interceptors and an optional
 * authenticator.
 */
package com.evvorix.neodaysdk.components.networking.provider.okhttp

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal interface OkHttpProvider {
    fun provideClient(interceptors: Array<Interceptor>?, authenticator: Authenticator?): OkHttpClient
}
