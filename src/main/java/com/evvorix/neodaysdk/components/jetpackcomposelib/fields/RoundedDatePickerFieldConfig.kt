/*
 * Holds the text styles, colours, date pattern and shape for a rounded date picker field, and
 * offers a composable factory that fills unset values from the label style and the current theme.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.fields

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/**
 * Every property is a var, so a config can be changed after it is built.
 */
data class RoundedDatePickerFieldConfig(
    var labelTextStyle: TextStyle,
    var valueTextStyle: TextStyle,
    var placeholderTextStyle: TextStyle,
    var errorMessageStyle: TextStyle,
    var colors: RoundedOutlinedTextFieldColors,
    var pattern: String,
    var shape: Shape
) {
    companion object {
        /**
         * Must run inside composition because the error style default reads
         * MaterialTheme.colors.error. The placeholder and error defaults merge over
         * labelTextStyle, so only the colour differs. RoundedCornerShape(percent = 100) rounds
         * each corner by half the shorter side, giving pill-shaped ends.
         */
        @Composable
        fun defaults(
            labelTextStyle: TextStyle,
            valueTextStyle: TextStyle,
            placeholderTextStyle:TextStyle = labelTextStyle.merge(TextStyle(color = Color.LightGray)),
            errorMessageStyle:TextStyle = labelTextStyle.merge(TextStyle(color = MaterialTheme.colors.error)),
            colors: RoundedOutlinedTextFieldColors,
            pattern:String = "yyyy-MM-dd",
            shape:Shape = RoundedCornerShape(percent = 100)
        ): RoundedDatePickerFieldConfig {
            return RoundedDatePickerFieldConfig(
                labelTextStyle = labelTextStyle,
                valueTextStyle = valueTextStyle,
                placeholderTextStyle = placeholderTextStyle,
                errorMessageStyle = errorMessageStyle,
                colors = colors,
                pattern = pattern,
                shape = shape
            )
        }
    }
}
