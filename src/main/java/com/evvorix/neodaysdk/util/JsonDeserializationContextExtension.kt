/*
 * Helpers on Gson's deserialization context that run a given deserializer on an element, or
 * deserialize by class and give null or a fallback when the element is missing or deserializing
 * throws.
 */
package com.evvorix.neodaysdk.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

/**
 * The type argument is passed on as the Type, possibly null.
 */
internal fun <T> JsonDeserializationContext.deserialize(
    element: JsonElement,
    converter: JsonDeserializer<T>,
    type: Class<T>? = null
): T {
    return converter.deserialize(element, type, this)
}

internal fun <T> JsonDeserializationContext.deserializeOrNull(
    element: JsonElement?,
    type: Class<T>
): T? {
    if(element == null) {
        return null
    }

    return try {
        // This resolves to the context's own deserialize member rather than the converter overload
        // above.
        return deserialize<T>(element, type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

internal fun <T> JsonDeserializationContext.deserializeOr(
    element: JsonElement,
    type: Class<T>,
    fallback: T
): T {
    // The fallback also replaces a successful result of null.
    return this.deserializeOrNull<T>(element, type) ?: fallback
}
