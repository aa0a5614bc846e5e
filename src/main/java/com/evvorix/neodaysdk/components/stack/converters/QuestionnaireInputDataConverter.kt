/*
 * Builds QuestionnaireInputData from a JSON object by reading its single questionnaire identifier
 * as a string.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.QuestionnaireInputData
import java.lang.reflect.Type

class QuestionnaireInputDataConverter : JsonDeserializer<QuestionnaireInputData> {
    
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): QuestionnaireInputData? {
        if (context == null) {
            throw NullPointerException("context is null")
        }
        if (json == null || json.isJsonNull) {
            return null
        }
        // The JSON key is spelled "questionnaireID" with a capitalised suffix and maps to
        // questionnaireId. Without that key, asString is called on null and throws.
        return json.asJsonObject.let {
            QuestionnaireInputData(
                questionnaireId = it["questionnaireID"].asString
            )
        }
    }
}
