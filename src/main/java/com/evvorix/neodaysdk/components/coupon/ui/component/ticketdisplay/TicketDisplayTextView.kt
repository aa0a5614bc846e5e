package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayText
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementBackgroundAnimationView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementInstructionView
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign

/**
 * Renders nothing, not even the title, when the description is empty or only whitespace, so a
 * ticket with a title alone is hidden.
 */
@Composable
fun TicketDisplayTextView(
    ticketDisplay: TicketDisplayText,
    siteStyle: SiteStyle
) {
    // If the description is blank, do not render anything
    if (ticketDisplay.description.isBlank()) return

    // Read after the early return and inside composition, because every siteStyle lookup below
    // needs the current context.
    val context = LocalContext.current

    // Extract animation colors from the style configuration
    val animationColorA = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewAnimationColorA,
            context
        )
    )
    // Both animation colors feed the background, which fills the container through
    // matchParentSize; the container's RectangleShape clip keeps that drawing within the container
    // bounds.
    val animationColorB = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewAnimationColorB,
            context
        )
    )
    // TextAlign.Center only centers wrapped lines within the text's own width. The text is placed
    // in the middle by align(CenterHorizontally), which overrides the column's Start alignment.
    val descriptionTextColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewDescriptionTextColor,
            context
        )
    )

    // Configure the description text style, aligning it to the center
    val descriptionTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewDescriptionTextFont,
        context
    ).setColor(descriptionTextColor)
        .setTextAlign(TextAlign.Center)

    /**
     * Main container for the ticket display elements. It occupies the maximum available width
     * and adapts its height to the content (wrapContentHeight).
     */
    BoxWithConstraints(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RectangleShape)
    ) {

        /**
         * Background animation composable, covering the entire container.
         * Uses the two animation colors.
         */
        TicketElementBackgroundAnimationView(
            colorA = animationColorA,
            colorB = animationColorB,
            lineCount = 20,
            modifier = Modifier.matchParentSize()
        )

        /**
         * Column containing the instruction text at the top of the ticket display,
         * followed by the description.
         * The content is vertically arranged at the top and horizontally at the start.
         */
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The instruction resolves its own color, font and background from separate config
            // keys rather than the values resolved above. The title is passed unchecked, so a
            // blank title still reaches this view whenever the description is not blank.
            TicketElementInstructionView(
                instructionText = ticketDisplay.title,
                textColorMode = BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewInstructionTextColor,
                textFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewInstructionTextFont,
                backgroundColorMode = BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewInstructionBackgroundColor,
                siteStyle = siteStyle,
            )

            /**
             * Column containing the description text. It is vertically centered
             * and aligned at the start horizontally.
             * The minimum height is set to 174.dp.
             */
            Column(
                modifier = Modifier
                    .defaultMinSize(minHeight = 174.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Display the description text
                Text(
                    text = ticketDisplay.description,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally),
                    style = descriptionTextStyle
                )
            }
        }
    }
}
