/*
 * Builds a DriverResponse from a required name string and an options object. The options object is
 * passed back to Gson's context so that DriverOptionsConverter parses it.
 */
package com.evvorix.neodaysdk.components.pubsub.network.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.pubsub.network.models.DriverOptions
import com.evvorix.neodaysdk.components.pubsub.network.responses.DriverResponse
import com.evvorix.neodaysdk.util.deserializeOrNull
import java.lang.reflect.Type

/**
 * Converter<ResponseModel>:
 *
 * @see DriverResponse::class
 */
class DriverResponseConverter : JsonDeserializer<DriverResponse?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DriverResponse? {

        // If Gson passes no element or no context, the converter returns null rather than a
        // response.
        if (json != null && context != null) {
            val jsonObject: JsonObject = json.asJsonObject

            val name: String = jsonObject.get("name").asString
            // Unlike name, options goes through deserializeOrNull and is stored in a nullable
            // field, so a DriverResponse can carry no options.
            val options: DriverOptions? =
                context.deserializeOrNull(jsonObject.get("options"), DriverOptions::class.java)

            return DriverResponse(name, options)
        }

        return null
    }

}
