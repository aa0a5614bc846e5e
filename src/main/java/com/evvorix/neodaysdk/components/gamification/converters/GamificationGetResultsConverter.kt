/*
 * Builds a GamificationGetResultsResponse from a JSON object holding a "results" array and a
 * "gamification" field. Each array item goes through the Gson context as GamificationResult, whose
 * @JsonAdapter sends it to GamificationResultConverter, which in turn sends its prize to
 * GamificationPrizeConverter. The gamification object is handed to the context as GamificationType
 * only when it is an object.
 */
package com.evvorix.neodaysdk.components.gamification.converters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.gamification.models.GamificationResult
import com.evvorix.neodaysdk.components.gamification.models.GamificationType
import com.evvorix.neodaysdk.components.gamification.response.GamificationGetResultsResponse
import java.lang.reflect.Type

class GamificationGetResultsConverter: JsonDeserializer<GamificationGetResultsResponse> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): GamificationGetResultsResponse? {
        if (json == null || context == null)
            return null

        val jsonResults = json.asJsonObject.get("results").asJsonArray
        // A gamification value that is not an object, such as JSON null, gives a null type instead
        // of failing.
        val jsonGamificationType = if (json.asJsonObject.get("gamification").isJsonObject) json.asJsonObject.get("gamification").asJsonObject else null

        val gamification = if (jsonGamificationType != null) context.deserialize<GamificationType>(jsonGamificationType, GamificationType::class.java) else null
        val results = deserializeGamificationGetResult(jsonResults, context)

        return GamificationGetResultsResponse(results, gamification)
    }

    /**
     * One failing item, for example a result whose created date cannot be parsed, stops the whole
     * loop, so the caller gets an empty list rather than the items before it.
     */
    private fun deserializeGamificationGetResult(jsonArray: JsonArray, context: JsonDeserializationContext): List<GamificationResult> {
        return try {
            val result = arrayListOf<GamificationResult>()

            for (i in 0 until jsonArray.size()) {
                val item: GamificationResult = context.deserialize(jsonArray[i], GamificationResult::class.java)
                result.add(item)
            }

            result
        } catch (ex: Exception) {
            ex.printStackTrace()
            emptyList()
        }
    }
}
