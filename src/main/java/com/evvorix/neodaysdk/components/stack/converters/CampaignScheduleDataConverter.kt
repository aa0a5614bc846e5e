/*
 * Gson deserializer for CampaignScheduleData that reads the id itself and hands the dateRange
 * object back to Gson.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.CampaignScheduleData

import java.lang.reflect.Type

class CampaignScheduleDataConverter : JsonDeserializer<CampaignScheduleData?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CampaignScheduleData? {
        // A null context throws before json is checked, while a null or JSON null json gives null.
        context ?: throw NullPointerException("context is null")
        return when {
            json == null -> null
            json.isJsonNull -> null
            else -> {
                val obj = json.asJsonObject
                // The context picks the adapter registered for CampaignScheduleData.Range. If the
                // dateRange key is missing, null is passed, and Gson returns null for it.
                CampaignScheduleData(
                    id = obj.get("id").asString,
                    dateRange = context.deserialize(
                        obj.get("dateRange"),
                        CampaignScheduleData.Range::class.java
                    )
                )
            }
        }
    }
}
