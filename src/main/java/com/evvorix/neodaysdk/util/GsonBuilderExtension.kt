/*
 * Builds a Gson that reads and writes Joda DateTime through DateTimeTypeConverter.
 */
package com.evvorix.neodaysdk.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evvorix.neodaysdk.components.networking.converter.DateTimeTypeConverter
import org.joda.time.DateTime

internal fun GsonBuilder.createDefault(): Gson {
    // A new builder is made here, so any settings on the receiver builder do not carry over.
    return GsonBuilder()
        .registerTypeAdapter(DateTime::class.java, DateTimeTypeConverter())
        .create()
}
