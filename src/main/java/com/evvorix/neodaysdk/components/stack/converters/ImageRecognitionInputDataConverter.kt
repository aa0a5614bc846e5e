/*
 * Builds ImageRecognitionInputData from a JSON object. It takes "destination" as a string and
 * keeps "data" as an uninterpreted JsonObject for later consumers.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.ImageRecognitionInputData
import java.lang.reflect.Type

class ImageRecognitionInputDataConverter : JsonDeserializer<ImageRecognitionInputData> {
    
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): ImageRecognitionInputData? {
        if (context == null) {
            throw NullPointerException("context is null")
        }
        if (json == null || json.isJsonNull) {
            return null
        }
        // Both keys are mandatory. If "data" is absent or is not an object, asJsonObject or the
        // call on the null result throws instead of returning null.
        return json.asJsonObject.let {
            ImageRecognitionInputData(
                destination = it["destination"].asString,
                data = it["data"].asJsonObject,
            )
        }
    }
}
