/*
 * Builds an AccessTokenError from a JSON object by reading its error, error_description and
 * message strings; Gson calls it through that class's @JsonAdapter annotation.
 */
package com.evvorix.neodaysdk.components.authcore.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.authcore.model.AccessTokenError
import java.lang.reflect.Type

internal class AccessTokenErrorConverter : JsonDeserializer<AccessTokenError> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AccessTokenError {

        // A null element or context stops parsing with a plain Exception.
        if (json == null || context == null) {
            throw Exception("Unable to parse. json or context is null.")
        }

        val jsonObject = json.asJsonObject

        // All three keys are required: a missing key or a JSON null cannot be read as a string, so
        // reading throws.
        val error = jsonObject["error"].asString
        val errorDescription = jsonObject["error_description"].asString
        val message = jsonObject["message"].asString

        return AccessTokenError(
            error = error,
            errorDescription = errorDescription,
            message = message
        )
    }
}
