/*
 * Small TextStyle helpers that each return a new style with one property replaced. Each merges a
 * style that sets only that property, so the receiver's other values are kept.
 */
package com.evvorix.neodaysdk.components.sitestyle.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

fun TextStyle.setColor(color: Color): TextStyle {
    return merge(TextStyle(color))
}

/**
 * A null color returns the receiver unchanged.
 */
fun TextStyle.setOptColor(color: Color?): TextStyle {
    color ?: return this
    return setColor(color)
}

fun TextStyle.setFontSize(fontSize: TextUnit): TextStyle {
    return merge(TextStyle(fontSize = fontSize))
}

fun TextStyle.setTextAlign(textAlign: TextAlign): TextStyle {
    return merge(TextStyle(textAlign = textAlign))
}

fun TextStyle.setTextDecoration(textDecoration: TextDecoration): TextStyle {
    return merge(TextStyle(textDecoration = textDecoration))
}

/**
 * Only size, weight, family and color carry over. Other properties, such as alignment and
 * decoration, are not copied into the SpanStyle.
 */
fun TextStyle.convertToSpanStyle(): SpanStyle {
    return SpanStyle(
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        color = color
    )
}
