/*
 * Builds a StackBlockImage from a JSON object whose four string members are all optional, each
 * read through deserializeOrNull.
 */
package com.evvorix.neodaysdk.components.stack.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.stack.model.StackBlockImage
import com.evvorix.neodaysdk.util.deserializeOrNull
import java.lang.reflect.Type

class StackBlockImageModelConverter : JsonDeserializer<StackBlockImage> {
    
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): StackBlockImage? {
        // Null input or a missing context returns null rather than throwing.
        if (json == null || context == null) {
            return null
        }
        // The "media_id" key fills the media property, so the JSON name and the Kotlin name differ
        // here.
        return json.asJsonObject.let {
            StackBlockImage(
                blockImageId = context.deserializeOrNull(it["block_image_id"], String::class.java),
                media = context.deserializeOrNull(it["media_id"], String::class.java),
                url = context.deserializeOrNull(it["url"], String::class.java),
                type = context.deserializeOrNull(it["type"], String::class.java),
            )
        }
    }
}
