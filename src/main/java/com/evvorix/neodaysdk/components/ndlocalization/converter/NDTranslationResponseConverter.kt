/*
 * Builds an NDTranslationResponse from a JSON object by reading each field by key. The Gson
 * context decodes the optional requested locale and the two map fields.
 */
package com.evvorix.neodaysdk.components.ndlocalization.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.ndlocalization.NDTranslationResponse
import com.evvorix.neodaysdk.util.deserializeOrNull
import java.lang.reflect.Type

class NDTranslationResponseConverter : JsonDeserializer<NDTranslationResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NDTranslationResponse? {
        // Returns null when either json or context is null.
        return json?.asJsonObject?.let { translationObject ->
            context?.let {
                // Only requested_locale goes through deserializeOrNull. Translations and
                // pluralisations are decoded as raw HashMap, so Gson chooses the key and value
                // types it uses for untyped maps.
                NDTranslationResponse(
                    locale = translationObject["locale"].asString,
                    requested_locale = context.deserializeOrNull(
                        translationObject["requested_locale"],
                        String::class.java
                    ),
                    fallback_locale_used = translationObject["fallback_locale_used"].asBoolean,
                    translations = context.deserialize(
                        translationObject["translations"],
                        HashMap::class.java
                    ),
                    pluralisations = context.deserialize(
                        translationObject["pluralisations"],
                        HashMap::class.java
                    )
                )
            }
        }
    }
}
