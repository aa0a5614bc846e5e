/*
 * Gson deserializer that builds a CampaignVisualizationAppLayout from the system_name and
 * properties keys of a JSON object.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationAppLayout

import java.lang.reflect.Type

class CampaignVisualizationAppLayoutConverter : JsonDeserializer<CampaignVisualizationAppLayout?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CampaignVisualizationAppLayout? {
        return when {
            json == null -> null
            context == null -> null
            else -> {
                val data = json.asJsonObject
                // Both fields go back through the context. A missing key passes null, for which
                // Gson returns null, so only json that is not an object, or a key of the wrong
                // type, throws.
                CampaignVisualizationAppLayout(
                    systemName = context.deserialize(data.get("system_name"), String::class.java),
                    properties = context.deserialize(data.get("properties"), JsonObject::class.java),
                )
            }
        }
    }
}
