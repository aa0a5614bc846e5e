/*
 * Builds a CampaignVisualizationTemplate from a JSON object. Its "system_name" member becomes a
 * String, and its "properties" member is kept as an uninterpreted JsonObject, both through the
 * deserialization context.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationTemplate
import java.lang.reflect.Type

class CampaignVisualizationTemplateConverter : JsonDeserializer<CampaignVisualizationTemplate> {
    
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): CampaignVisualizationTemplate? {
        if (json == null || context == null) {
            return null
        }
        // asJsonObject throws IllegalStateException when the element is an array, a primitive or
        // JsonNull. The null check above covers only a Kotlin null.
        val jsonObject = json.asJsonObject
        return CampaignVisualizationTemplate(
            context.deserialize(jsonObject["system_name"], String::class.java),
            context.deserialize(jsonObject["properties"], JsonObject::class.java)
        )
    }
}
