/*
 * Builds one Retrofit instance when the provider is constructed and creates service
 * implementations from it. The client comes from OkHttpProviderImpl with the given interceptors
 * and authenticator. Responses go first to the Joda date converter, then to a lenient Gson
 * converter.
 */
package com.evvorix.neodaysdk.components.networking.provider.retrofit

import com.google.gson.GsonBuilder
import com.evvorix.neodaysdk.components.networking.converter.JodaDateTimeConverterFactory
import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.networking.provider.okhttp.OkHttpProviderImpl
import okhttp3.Authenticator
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitEndpointProvider(
    private val retrofitBaseUrl: String,
    private val interceptors: Array<Interceptor>,
    private val authenticator: Authenticator? = null
) : EndpointProvider {

    /**
     * Set during construction, after the constructor properties are assigned, so the base URL and
     * interceptors are already available.
     */
    private var retrofit: Retrofit = provideEndpointBuilder()

    override fun <T> create(clazz: Class<T>): T = retrofit.create(clazz)

    private fun provideEndpointBuilder(): Retrofit {

        val gson = GsonBuilder().setLenient().create()
        val okHttpProviderImpl = OkHttpProviderImpl()

        // Retrofit tries converter factories in the order they are added, so the Joda factory is
        // asked before Gson for each type.
        val retrofit =
            Retrofit.Builder()
                .baseUrl(retrofitBaseUrl)
                .addConverterFactory(JodaDateTimeConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpProviderImpl.provideClient(interceptors, authenticator))
                .build()

        return retrofit
    }
}
