/*
 * Holds one shared Retrofit instance for authentication calls, built with an OkHttp client that
 * logs at BASIC level. It tries the Joda date converter first and falls back to Gson, and wraps
 * responses in NetworkResponse.
 */
package com.evvorix.neodaysdk.features.authentication.networking

import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.evvorix.neodaysdk.components.networking.converter.JodaDateTimeConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A class that returns a Retrofit instance. Singleton instance.
 */
internal class RetrofitInstance {
    companion object {
        private var retrofit: Retrofit? = null
        private fun makeRetrofit(): Retrofit {
            val loggingInterceptor = HttpLoggingInterceptor()
            // BASIC logs only request and response lines, without headers or bodies.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            val httpClient: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build()

            // Retrofit.Builder requires a base URL, but calls made through AuthenticationAPI pass
            // an absolute @Url that overrides it.
            return Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(JodaDateTimeConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory())
                .client(httpClient)
                .build()
        }
        /**
         * The initializer runs once, when the companion object is first loaded, so later reads
         * return the same Retrofit.
         */
        val instance: Retrofit = run {
            if(retrofit == null) {
                retrofit = makeRetrofit()
            }
            retrofit as Retrofit
        }
    }
}
