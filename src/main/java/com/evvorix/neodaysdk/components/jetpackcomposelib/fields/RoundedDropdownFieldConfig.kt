/*
 * Bundles the styling a rounded dropdown field needs: the label, value and error text styles, the
 * field colours, the chevron tint, the popup background and the corner shape. Every property is
 * var, so an instance can be changed in place after it is built, and the defaults factory fills in
 * the optional parts.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.fields

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

data class RoundedDropdownFieldConfig(
    var labelTextStyle: TextStyle,
    var valueTextStyle: TextStyle,
    var errorMessageStyle: TextStyle,
    var colors: RoundedOutlinedTextFieldColors,
    var chevronIconTint: Color,
    var popupBackgroundColor: Color,
    var shape: Shape
) {
    companion object {
        /**
         * This must run inside a composition because the default error style reads
         * MaterialTheme.colors.error. That default is the label style merged with the theme's
         * error colour, so only the colour changes. RoundedCornerShape(100) rounds each corner by
         * 100 percent, which gives pill-shaped ends.
         */
        @Composable
        fun defaults(
            labelTextStyle: TextStyle,
            valueTextStyle: TextStyle,
            errorMessageStyle: TextStyle = labelTextStyle.merge(TextStyle(color = MaterialTheme.colors.error)),
            colors: RoundedOutlinedTextFieldColors,
            chevronIconTint: Color = Color.Black,
            popupBackgroundColor: Color = Color.White,
            shape: Shape = RoundedCornerShape(100)
        ) = RoundedDropdownFieldConfig(
            labelTextStyle,
            valueTextStyle,
            errorMessageStyle,
            colors,
            chevronIconTint,
            popupBackgroundColor,
            shape
        )
    }
}
