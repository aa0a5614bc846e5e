package com.evvorix.neodaysdk.components.mglottery.model

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.mglottery.model.converter.LotteryPrizeDataConverter
import com.evvorix.neodaysdk.util.JsonObjectDataRetrieving

/**
 * The Lottery Prize Data model.
 * @constructor
 * @param jsonObject JsonObject
 */
@JsonAdapter(LotteryPrizeDataConverter::class)
data class LotteryPrizeData(private val jsonObject: JsonObject): JsonObjectDataRetrieving {

    /**
     * Treats a missing key and a JSON null alike and returns null for both, so each getter below
     * yields null instead of failing. Any other value is returned as is and read with asString.
     */
    override fun getData(name: String): JsonElement? {
        val data = jsonObject.get(name)
        return when {
            data == null -> null
            data.isJsonNull -> null
            else -> data
        }
    }

    /**
     * The Questionnaire ID.
     */
    val questionnaireId: String?
        get() = getData("questionnaire_id")?.asString

    /**
     * The prize title.
     */
    val title: String?
        get() = getData("title")?.asString

    /**
     * The image.
     */
    val image: String?
        get() = getData("image")?.asString

    /**
     * The prize text.
     */
    val prizeText: String?
        get() = getData("prize_text")?.asString

    /**
     * The text to display in the prize button before the survey is filled.
     */
    val buttonTextToSurvey: String?
        get() = getData("button_text_to_survey")?.asString

    /**
     * The text to display in the prize button after the survey is filled.
     */
    val buttonTextSurveyFilled: String?
        get() = getData("button_text_survey_filled")?.asString
}
