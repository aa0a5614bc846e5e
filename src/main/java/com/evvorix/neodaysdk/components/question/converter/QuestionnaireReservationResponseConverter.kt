/*
 * Gson deserializer that builds a QuestionnaireReservation from one JSON object by reading three
 * string fields under their camelCase keys.
 */
package com.evvorix.neodaysdk.components.question.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.question.domain.model.QuestionnaireReservation
import java.lang.reflect.Type

class QuestionnaireReservationResponseConverter : JsonDeserializer<QuestionnaireReservation> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): QuestionnaireReservation {
        // A null element or context is rejected by throwing a plain Exception instead of returning
        // an object.
        return if (json == null || context == null) {
            throw Exception("Unable to parse. json or context is null.")
        } else {
            val jsonObject = json.asJsonObject
            // A missing key gives null here, so the asString call throws, and each value must be a
            // JSON primitive.
            val questionnaireId = jsonObject["questionnaireId"].asString
            val reservationId = jsonObject["reservationId"].asString
            val accountId = jsonObject["accountId"].asString

            QuestionnaireReservation(questionnaireId = questionnaireId, reservationId = reservationId, accountId = accountId)

        }
    }
}
