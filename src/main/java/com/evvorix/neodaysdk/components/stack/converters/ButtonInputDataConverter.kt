/*
 * Gson deserializer that builds a ButtonInputData from a JSON object, mapping each key to the
 * field of the same name.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.stack.model.ButtonInputData
import com.evvorix.neodaysdk.util.deserializeOrNull

import java.lang.reflect.Type

class ButtonInputDataConverter : JsonDeserializer<ButtonInputData?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ButtonInputData? {
        // This check runs before json is checked, so a null context throws even when json is null
        // or JSON null.
        context ?: throw NullPointerException("context is null")
        return when {
            json == null -> null
            json.isJsonNull -> null
            else -> {
                val obj = json.asJsonObject
                // Every key except deepLink is read directly, so a missing key, or one of the
                // wrong type, makes the call throw. Only deepLink goes through deserializeOrNull.
                ButtonInputData(
                    link = obj.get("link").asString,
                    label = obj.get("label").asString,
                    method = obj.get("method").asString,
                    data = obj.get("data").asJsonObject,
                    redirect = obj.get("redirect").asBoolean,
                    deepLink = context.deserializeOrNull(obj.get("deepLink"), DeepLink::class.java),
                )
            }
        }
    }
}
