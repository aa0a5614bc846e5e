/*
 * Builds DriverOptions from a JSON object with key, cluster and auth_endpoint strings. Gson
 * reaches it through the JsonAdapter on DriverOptions, as when DriverResponseConverter reads its
 * options field.
 */
package com.evvorix.neodaysdk.components.pubsub.network.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.evvorix.neodaysdk.components.pubsub.network.models.DriverOptions
import java.lang.reflect.Type

/**
 * Converter<ResponseModel>:
 *
 * @see DriverOptions::class
 */
class DriverOptionsConverter : JsonDeserializer<DriverOptions?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DriverOptions? {

        if (json != null && context != null) {
            val jsonObject: JsonObject = json.asJsonObject

            // All three keys are required strings: if any one is missing, get returns null and the
            // following asString throws, so no partly filled DriverOptions is built.
            val key: String = jsonObject.get("key").asString
            val cluster: String = jsonObject.get("cluster").asString
            val authEndpoint: String = jsonObject.get("auth_endpoint").asString

            return DriverOptions(key, cluster, authEndpoint)
        }

        return null
    }
}
