/*
 * Builds ParticipationLimitInputData from a JSON object. "limit" and "message" are read directly
 * as primitives. The date, time unit and visualisation option are handed to the context, so
 * whatever adapters are registered for DateTime, TimeUnit and VisualisationOption decide their
 * format.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.ParticipationLimitInputData
import com.evvorix.neodaysdk.components.stack.model.TimeUnit
import com.evvorix.neodaysdk.components.stack.model.VisualisationOption
import org.joda.time.DateTime
import java.lang.reflect.Type

class ParticipationLimitInputDataConverter : JsonDeserializer<ParticipationLimitInputData> {
    
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ParticipationLimitInputData? {
        // The context is needed for three delegated fields, so its absence throws. A null or
        // JSON-null element returns null.
        if (context == null) {
            throw NullPointerException("context is null")
        }
        if (json == null || json.isJsonNull) {
            return null
        }
        // Unlike the snake_case keys elsewhere, these keys are camelCase, for example
        // "countdownEndDate". The "limit" and "message" keys must be present or the accessors
        // throw.
        return json.asJsonObject.let {
            ParticipationLimitInputData(
                limit = it["limit"].asInt,
                countdownEndDate = context.deserialize(it["countdownEndDate"], DateTime::class.java),
                timeUnit = context.deserialize(it["timeUnit"], TimeUnit::class.java),
                visualisationOption = context.deserialize(it["visualisationOption"], VisualisationOption::class.java),
                message = it["message"].asString
            )
        }
    }
}
