/*
 * Builds a GamificationType from the "gamification_type" string of the given object and reads no
 * other field of it.
 */
package com.evvorix.neodaysdk.components.gamification.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.gamification.models.GamificationType
import java.lang.reflect.Type

class GamificationTypeConverter: JsonDeserializer<GamificationType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): GamificationType? {
        if (json == null || context == null)
            return null

        // A missing key makes this line throw instead of returning null.
        val type = json.asJsonObject["gamification_type"].asString
        return GamificationType(type)
    }
}
