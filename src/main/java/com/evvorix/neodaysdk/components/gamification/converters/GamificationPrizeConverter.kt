/*
 * Turns a prize JSON object into GamificationPrize by reading id, title and prize_type as strings
 * and handing image to the Gson context as MediaType. It keeps prize_data as a raw JsonObject for
 * later lookups through getData.
 */
package com.evvorix.neodaysdk.components.gamification.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.gamification.models.GamificationPrize
import com.evvorix.neodaysdk.components.stdlib2.MediaType
import java.lang.reflect.Type

class GamificationPrizeConverter: JsonDeserializer<GamificationPrize> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): GamificationPrize? {
        if (json == null || context == null)
            return null

        val data = json.asJsonObject
        // A prize_data that is not an object, e.g. JSON null, becomes an empty object, so getData
        // then returns null for every key.
        val prizeData = if (data["prize_data"].isJsonObject) data["prize_data"].asJsonObject else JsonObject()
        val id = data["id"].asString
        val title = data["title"].asString
        val image: MediaType = context.deserialize(data["image"], MediaType::class.java)
        val type = data["prize_type"].asString

        return GamificationPrize(id, title, image, type, prizeData)
    }
}
