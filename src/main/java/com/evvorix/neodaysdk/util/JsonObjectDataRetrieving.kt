/*
 * Implementers supply raw JSON by name, and getDataAs parses it with the DateTime-aware default
 * Gson, giving null when the data is absent or parsing fails.
 */
package com.evvorix.neodaysdk.util

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement

internal interface JsonObjectDataRetrieving {

    fun getData(name: String): JsonElement?

    fun <T> getDataAs(name: String, classOfT: Class<T>): T? = try {
        getData(name)?.let { jsonElementData ->
            GsonBuilder().createDefault().fromJson(jsonElementData, classOfT)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

}
