/*
 * Turns one result JSON object into GamificationResult. GamificationGetResultsConverter reaches it
 * once per item, and it passes the "prize" object on to GamificationPrizeConverter through the
 * context.
 */
package com.evvorix.neodaysdk.components.gamification.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.gamification.models.GamificationPrize
import com.evvorix.neodaysdk.components.gamification.models.GamificationResult
import com.evvorix.neodaysdk.components.networking.converter.DateTimeTypeConverter
import com.evvorix.neodaysdk.util.deserialize
import java.lang.reflect.Type
import org.joda.time.DateTime

class GamificationResultConverter: JsonDeserializer<GamificationResult> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): GamificationResult? {
        if (json == null || context == null)
            return null

        val data = json.asJsonObject
        val prizeData = data["prize"].asJsonObject
        val dateString = data["created"]

        // The created value is parsed through the imported deserialize helper with
        // DateTimeTypeConverter. A null outcome is thrown as an exception, which the results list
        // converter catches, and that empties the whole list.
        val dateCreated = context.deserialize<DateTime?>(dateString, DateTimeTypeConverter())
                ?: throw Exception("Unable to parse `created` field.")

        val id = data["id"].asString
        val prize: GamificationPrize = context.deserialize(prizeData, GamificationPrize::class.java)

        return GamificationResult(id, prize, dateCreated)
    }
}
