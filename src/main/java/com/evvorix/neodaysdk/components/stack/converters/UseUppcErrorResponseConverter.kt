/*
 * Parses an error body whose errors member comes in one of two shapes: a plain array of messages,
 * or an object that maps keys to lists of messages. Either shape is flattened into the list of
 * strings held by UseUppcErrorResponse, with deserialize choosing parseArrayErrors or
 * parseMapErrors by checking isJsonArray.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.evvorix.neodaysdk.components.stack.response.UseUppcErrorResponse
import java.lang.reflect.Type
import java.util.ArrayList

class UseUppcErrorResponseConverter : JsonDeserializer<UseUppcErrorResponse> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): UseUppcErrorResponse? {
        // A missing context throws here, unlike the other converters, while a null or JSON-null
        // body still gives null.
        if (context == null) { throw NullPointerException("context is null") }

        if (json != null && !json.isJsonNull)
        {
            val jsonObject = json.asJsonObject
            val errorsElement = jsonObject["errors"]
            // Any value that is not an array is treated as an object. A missing errors key or a
            // string value therefore throws here.
            val errors: UseUppcErrorResponse = if (errorsElement.isJsonArray) {
                // errors : List
                parseArrayErrors(errorsElement.asJsonArray)
            }
            else {
                // errors : Dictionary
                parseMapErrors(errorsElement.asJsonObject, context)
            }
            return errors
        }
        return null

    }

    private fun parseArrayErrors(json: JsonArray): UseUppcErrorResponse {
        val errors = ArrayList<String>()
        // The try wraps the whole loop, so the first entry that is an object or array ends parsing
        // and keeps only the messages before it.
        try {
            for (i in 0 until json.size()) {
                val error = json[i].asString
                errors.add(error)
            }
        } catch (e: Exception) { }
        return UseUppcErrorResponse(errors)
    }

    private fun parseMapErrors(json: JsonElement, context: JsonDeserializationContext): UseUppcErrorResponse {
        val typeToken = object : TypeToken<HashMap<String, List<String>>>() {}
        // The set merges messages repeated across keys. For example, {a:[x,y], b:[x]} gives just x
        // and y, in the order the HashMap happens to iterate.
        val errors = mutableSetOf<String>()

        val errorMap = context.deserialize<HashMap<String, List<String>>>(json, typeToken.type)
        for (entry in errorMap) {
            errors.addAll(entry.value)
        }
        return UseUppcErrorResponse(errors.toList())
    }

}
