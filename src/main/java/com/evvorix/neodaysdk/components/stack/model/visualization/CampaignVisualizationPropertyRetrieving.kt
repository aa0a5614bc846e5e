/*
 * Implementers supply raw JSON properties by name, and the default getPropertyAs converts one with
 * a new Gson, yielding null when the property is absent or conversion throws.
 */
package com.evvorix.neodaysdk.components.stack.model.visualization

import com.google.gson.Gson
import com.google.gson.JsonElement

interface CampaignVisualizationPropertyRetrieving {
    fun getProperty(name: String): JsonElement?

    fun <T> getPropertyAs(name: String, classOfT: Class<T>): T? {
        return try {
            getProperty(name)?.let {
                Gson().fromJson(it, classOfT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
