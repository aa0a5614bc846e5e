/*
 * Reads a color mode object into a ColorStyleMode, filling in fallbacks so that mode and tint are
 * never null. The mode and tint fields go through the context, where ColorModeConverter and
 * ColorModeTintConverter can map strings to constants. When either cannot be read, a debug message
 * is sent to the SDK debug listener and TRANSPARENT or DEFAULT is used in its place. The
 * customColorHex field is kept as a nullable string with no fallback.
 */
package com.evvorix.neodaysdk.components.sitestyle.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode.ColorMode
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode.ColorModeTint
import com.evvorix.neodaysdk.features.debug.NeoDaySDKDebugListenerProvider
import com.evvorix.neodaysdk.features.debug.NeoDaySDKDebugMessage
import com.evvorix.neodaysdk.util.deserializeOrNull
import java.lang.reflect.Type

internal class ColorStyleModeConverter : JsonDeserializer<ColorStyleMode?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ColorStyleMode? {
        if (context == null) throw NullPointerException("context is null")
        if (json == null || json.isJsonNull) return null
        val obj = json.asJsonObject

        val mode = context.deserializeOrNull(obj["mode"], ColorMode::class.java) ?: run {
            // The listener is optional; without one the fallback still applies, only without a
            // message.
            NeoDaySDKDebugListenerProvider.listener?.debug(NeoDaySDKDebugMessage("SiteStyle mode cannot be interpreted, a 'clear' color is used instead."))
            ColorMode.TRANSPARENT
        }

        val tint = context.deserializeOrNull(obj["tint"], ColorModeTint::class.java) ?: run {
            NeoDaySDKDebugListenerProvider.listener?.debug(NeoDaySDKDebugMessage("SiteStyle tint cannot be interpreted, a 'default' tint is used instead."))
            ColorModeTint.DEFAULT
        }

        return ColorStyleMode(
            mode = mode,
            tint = tint,
            hex = context.deserializeOrNull(obj["customColorHex"], String::class.java)
        )
    }
}
