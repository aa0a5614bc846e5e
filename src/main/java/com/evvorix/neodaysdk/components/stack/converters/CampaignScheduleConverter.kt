/*
 * Gson deserializer that builds a CampaignSchedule from the id, name and data keys of a JSON
 * object.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.CampaignSchedule

import java.lang.reflect.Type

class CampaignScheduleConverter : JsonDeserializer<CampaignSchedule?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CampaignSchedule? {
        return when {
            json == null -> null
            context == null -> null
            else -> {
                // The context is used only in the null check. id and name must be strings and data
                // must be an object, or the call throws.
                val obj = json.asJsonObject
                    CampaignSchedule(
                        id = obj.get("id").asString,
                        name = obj.get("name").asString,
                        data = obj.get("data").asJsonObject,
                    )
            }
        }
    }
}
