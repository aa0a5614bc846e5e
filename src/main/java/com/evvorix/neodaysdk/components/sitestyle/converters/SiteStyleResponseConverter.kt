/*
 * Reads the top-level site style response: id and title are taken directly as strings, and the
 * styles object is handed to the Gson context as a SiteStyleConfig.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.SiteStyleConfig
import com.evvorix.neodaysdk.components.sitestyle.response.SiteStyleResponse
import java.lang.reflect.Type

internal class SiteStyleResponseConverter : JsonDeserializer<SiteStyleResponse?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SiteStyleResponse? {
        if (context == null) throw NullPointerException("context is null")
        if (json == null || json.isJsonNull) return null
        val obj = json.asJsonObject
        // id and title are required; a missing key fails here rather than producing a response
        // with null fields.
        val id = obj["id"].asString
        val title = obj["title"].asString
        val styles = context.deserialize<SiteStyleConfig>(obj["styles"], SiteStyleConfig::class.java)
        return SiteStyleResponse(id, title, styles)
    }
}
