/*
 * Shows a centered title text whose font and color come from the site style for the given
 * typography and color modes. Nothing is emitted when showTitle is false.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign

@Composable
fun TicketElementTitleView(
    title: String,
    textColorMode: ColorStyleMode,
    textFont: TypographyStyleMode,
    showTitle: Boolean,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier
) {
    if (showTitle == false) return

    val context = LocalContext.current

    Text(
        text = title,
        modifier = modifier,
        style = siteStyle.getTextStyle(textFont, context).setColor(Color(siteStyle.getColor(textColorMode, context))).setTextAlign(TextAlign.Center)
    )
}
