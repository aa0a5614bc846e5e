/*
 * Adds internal helpers to SiteStyle: a color lookup that accepts either a style mode or a raw
 * color string, and rounded Compose shapes for buttons and inputs built from each shape config's
 * percentage.
 */
package com.evvorix.neodaysdk.components.sitestyle

import android.content.Context
import android.graphics.Color

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.ShapeStyleType

internal fun SiteStyle.getColor(
    colorStyleMode: ColorStyleMode?,
    colorString: String?,
    context: Context
): Int {
    // The style mode wins over the raw string. When both are null this throws; an unparseable
    // string throws from Color.parseColor.
    return colorStyleMode?.let {
        getColor(
            colorStyleMode = it,
            context = context
        )
    } ?: colorString?.let {
        Color.parseColor(it)
    } ?: throw Exception("colorStyleMode and colorString shouldn't be null at the same time")
}

/**
 * The percentage is applied to every corner; Compose rejects a percent outside 0 to 100.
 */
internal val SiteStyle.buttonShape: Shape
    get() = RoundedCornerShape(
        percent = shapeConfig(ShapeStyleType.BUTTON).getPercentage()
    )

internal val SiteStyle.inputShape: Shape
    get() = RoundedCornerShape(
        percent = shapeConfig(ShapeStyleType.INPUT).getPercentage()
    )
