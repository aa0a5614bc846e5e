/*
 * Gson deserializer that builds a CampaignScheduleData.Range from the startDate and endDate keys,
 * each read as a Joda DateTime through the context.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.CampaignScheduleData
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

import org.joda.time.DateTime

class CampaignScheduleDataRangeConverter : JsonDeserializer<CampaignScheduleData.Range?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CampaignScheduleData.Range? {
        // A null context throws even when json is null, because the context is checked first.
        context ?: throw NullPointerException("context is null")
        return when {
            json == null -> null
            json.isJsonNull -> null
            else -> {
                val obj = json.asJsonObject
                // Both dates go through deserializeOrNull, and each key is passed whatever it
                // holds, including nothing. Json that is not an object throws at asJsonObject.
                CampaignScheduleData.Range(
                    startDate = context.deserializeOrNull(
                        obj.get("startDate"),
                        DateTime::class.java
                    ),
                    endDate = context.deserializeOrNull(
                        obj.get("endDate"),
                        DateTime::class.java
                    )
                )
            }
        }
    }
}
