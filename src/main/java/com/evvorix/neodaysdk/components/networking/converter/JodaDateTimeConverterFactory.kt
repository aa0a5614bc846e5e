/*
 * Gives Retrofit a Gson converter factory whose Gson reads and writes Joda DateTime through
 * DateTimeTypeConverter. Each create call builds a new Gson.
 */
package com.evvorix.neodaysdk.components.networking.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.joda.time.DateTime
import retrofit2.converter.gson.GsonConverterFactory

object JodaDateTimeConverterFactory {

    private fun gson(): Gson {
        val gsonBuilder = GsonBuilder()
        gsonBuilder
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(DateTime::class.java, DateTimeTypeConverter())
        return gsonBuilder.create()
    }

    fun create(): GsonConverterFactory {
        return GsonConverterFactory.create(gson())
    }
}
