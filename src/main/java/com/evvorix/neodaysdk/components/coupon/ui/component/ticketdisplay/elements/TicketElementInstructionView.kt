package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign

/**
 * Reusable colored instruction banner with centered text.
 *
 * @param instructionText Text content
 * @param textColorMode SiteStyle color mode for the text
 * @param textFont SiteStyle typography mode for the text
 * @param backgroundColorMode SiteStyle color mode for the banner background
 * @param siteStyle SiteStyle instance for resolving the modes
 * @param showInstructionText Whether to render anything at all. Default true.
 * @param minHeight Minimum banner height. Default 48.dp.
 */
@Composable
fun TicketElementInstructionView(
    instructionText: String,
    textColorMode: ColorStyleMode,
    textFont: TypographyStyleMode,
    backgroundColorMode: ColorStyleMode,
    siteStyle: SiteStyle,
    showInstructionText: Boolean = true,
    minHeight: Dp = 48.dp,
) {
    // Returning before anything is emitted means a hidden banner takes no space and does not read
    // the context or resolve any styles.
    if (!showInstructionText) return

    val context = LocalContext.current

    val bgColor = Color(siteStyle.getColor(backgroundColorMode, context))
    val textColor = Color(siteStyle.getColor(textColorMode, context))
    val textStyle = siteStyle.getTextStyle(textFont, context)
        .setColor(textColor)
        .setTextAlign(TextAlign.Center)

    // heightIn keeps the banner at least minHeight tall, and wrapContentHeight lets it grow for
    // multi-line text. When the text is shorter, the Box centers it vertically.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .heightIn(min = minHeight)
            .fillMaxWidth()
            .background(bgColor),
        contentAlignment = Alignment.Center
    ) {
        // The Text fills the width so that TextAlign.Center centers each line across the whole
        // banner. The 5.dp padding keeps text off the edges once it outgrows minHeight.
        Text(
            text = instructionText,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 5.dp),
            style = textStyle
        )
    }
}
