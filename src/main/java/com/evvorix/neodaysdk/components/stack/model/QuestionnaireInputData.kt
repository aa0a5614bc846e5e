/*
 * Wraps a questionnaire identifier and builds it from any object through a serialize-then-parse
 * round trip. It returns failure for null input or for any exception thrown by fromJson.
 */
package com.evvorix.neodaysdk.components.stack.model

import com.google.gson.GsonBuilder
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.QuestionnaireInputDataConverter
import com.evvorix.neodaysdk.util.createDefault

@JsonAdapter(QuestionnaireInputDataConverter::class)
data class QuestionnaireInputData(
    @SerializedName("questionnaireID") val questionnaireId: String
) {
    companion object {
        operator fun invoke(data: Any?): Result<QuestionnaireInputData> {
            if (null == data) return Result.failure(NullPointerException("data is null"))
            val tmpGson = GsonBuilder().createDefault()
            val jsonObj = tmpGson.toJsonTree(data).asJsonObject
            return try {
                Result.success(tmpGson.fromJson(jsonObj, QuestionnaireInputData::class.java))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
