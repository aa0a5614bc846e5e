/*
 * Builds a CampaignVisualizationPaginationType from a Gson JSON object by passing its
 * "system_name" member to the deserialization context as a String and its "properties" member as a
 * raw JsonObject. The properties are not interpreted here.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationPaginationType
import java.lang.reflect.Type

class CampaignVisualizationPaginationTypeConverter : JsonDeserializer<CampaignVisualizationPaginationType> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): CampaignVisualizationPaginationType? {
        // A null element or a missing context yields null instead of an exception. An explicit
        // JSON null still reaches asJsonObject, which throws.
        if (json == null || context == null) {
            return null
        }
        val jsonObject = json.asJsonObject
        return CampaignVisualizationPaginationType(
            context.deserialize(jsonObject["system_name"], String::class.java),
            context.deserialize(jsonObject["properties"], JsonObject::class.java)
        )
    }
}
