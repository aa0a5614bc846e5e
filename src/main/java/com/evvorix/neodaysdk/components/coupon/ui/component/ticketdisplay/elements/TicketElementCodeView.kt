/*
 * Shows a coupon's code as a single Text, using the site's color and typography, or shows nothing
 * when showCode is false.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

@Composable
internal fun TicketElementCodeView(
    code: String,
    textColorMode: ColorStyleMode,
    textFont: TypographyStyleMode,
    showCode: Boolean,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier,
) {
    // Returning before reading the context or the style keeps a hidden code from taking up space
    // in the layout.
    if (!showCode) {
        return
    }

    // Both the color and the text style are resolved through this context.
    val context = LocalContext.current
    val textColor = Color(siteStyle.getColor(textColorMode, context))

    Text(
        text = code,
        modifier = modifier,
        style = siteStyle.getTextStyle(textFont, context).setColor(textColor)
    )
}
