package com.evvorix.neodaysdk.components.networking.retrofit

import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.evvorix.neodaysdk.components.networking.converter.JodaDateTimeConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Deprecated("Use EndpointProvider instead")
class RetrofitInstance {

    companion object {
        private var retrofit: Retrofit? = null //Created Once, will live as long as the APP

        // Resolved on each read, so it returns the custom build once one is made
        val instance: Retrofit get() {
            // The default build is made only when no build exists yet.
            if (retrofit == null) {
                retrofit = createDefaultRetrofitBuild()
            }
            return retrofit!!
        }

        private fun createDefaultRetrofitBuild(): Retrofit {
            var interceptor = HttpLoggingInterceptor()
            // BODY logs headers and full bodies of every request and response.
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            var client = OkHttpClient
                .Builder()
                .addInterceptor(interceptor)
                .build()
            var retrofit = Retrofit.Builder()
                .baseUrl("https://sdk-host.example/")
                .addConverterFactory(JodaDateTimeConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory())
                .client(client)
                .build()
            return retrofit
        }


        /**
         * Replaces the build that instance returns; the given interceptors run in list order,
         * after logging.
         */
        fun createCustomRetrofitBuild(interceptors: List<Interceptor>) {
            var interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY

            var builder = OkHttpClient.Builder()

            // Added first, so logging is outermost and sees requests before the custom
            // interceptors change them.
            builder.addInterceptor(interceptor)

            interceptors.forEach { customInterceptor ->
                builder.addInterceptor(customInterceptor)
            }
            retrofit = Retrofit.Builder()
                .baseUrl("https://sdk-host.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory())
                .client(builder.build())
                .build()
        }
    }
}
