/*
 * Holds one prize, with its free-form prize_data kept as a JsonObject that callers query by key
 * through getData. Deserialization goes through GamificationPrizeConverter, which reads the same
 * key names by hand, so renaming a key needs a change in both places.
 */
package com.evvorix.neodaysdk.components.gamification.models

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.gamification.converters.GamificationPrizeConverter
import com.evvorix.neodaysdk.components.stdlib2.MediaType
import com.evvorix.neodaysdk.util.JsonObjectDataRetrieving

@JsonAdapter(GamificationPrizeConverter::class)
data class GamificationPrize(val id: String,
                             val title: String,
                             val image: MediaType,
                             @SerializedName("prize_type") val prizeType: String,
                             @SerializedName("prize_data") val prizeData: JsonObject): JsonObjectDataRetrieving {

    // Returns the prize data entry for the key, or null when it is missing or JSON null
    override fun getData(name: String): JsonElement? {
        val ret = prizeData[name]
        if (ret == null || ret.isJsonNull)
            return null

        return ret
    }

    /**
     * Shared string constants for prize handling; nothing in this class reads them.
     */
    companion object {
        const val SURVEY_RESERVATION_PRIZE_TYPE_KEY = "survey-reservation-prize"
        const val QUESTIONNAIRE_ID_KEY = "questionnaire_id"
    }
}
