/*
 * Renders a ticket's title, description and optional expiration date over an animated two-color
 * background. Every color and font is looked up in the site style by a key from the back-office
 * config singleton, resolved against the current context before layout begins. The title heads the
 * block as an instruction view, and the description and formatted date are centered beneath it in
 * an area at least 174 dp tall.
 */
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
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayDateText
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementBackgroundAnimationView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementInstructionView
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import org.joda.time.format.DateTimeFormat

@Composable
public fun TicketDisplayDateTextView(
    ticketDisplay: TicketDisplayDateText,
    showExpirationDate: Boolean = false,
    siteStyle: SiteStyle,
    dateFormat: String
) {
    //only show UI when there is a description or an expiration date to show
    if (ticketDisplay.description.isBlank() && !showExpirationDate) {
        // Nothing is emitted when the description is blank and the date is hidden; the title is
        // not checked, so a ticket with only a title renders nothing.
        return
    }

    // The context is passed to every color and text style lookup below.
    val ctx = LocalContext.current

    // This color and colorB are the two colors handed to the background animation.
    val colorA =
        Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.ticketDisplayDateViewAnimationColorA, ctx))
    val colorB =
        Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.ticketDisplayDateViewAnimationColorB, ctx))
    val descriptionTextColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.ticketDisplayDateTextViewDescriptionTextColor, ctx
        )
    )
    // The description style is the configured font with the configured description color applied
    // through setColor.
    val styleDescription = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.ticketDisplayDateTextViewDescriptionTextFont, ctx
    ).setColor(descriptionTextColor)

    val expirationTextColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.ticketDisplayDateTextViewExpirationtColor, ctx
        )
    )
    val styleExpiration = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.ticketDisplayDateTextViewExpirationTextFont, ctx
    ).setColor(expirationTextColor)

    // The formatter is built even when the date is hidden, so the pattern is parsed on every call;
    // a pattern such as "dd.MM.yyyy" prints a two-digit day and month and a four-digit year.
    val formatterExpiration = DateTimeFormat.forPattern(dateFormat)

    // Clipping to a rectangle keeps the animated background from drawing outside the box's bounds.
    BoxWithConstraints(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RectangleShape)
    ) {
        // matchParentSize lets the animation take the box's size from the column instead of
        // setting the box's height itself.
        TicketElementBackgroundAnimationView(
            colorA,
            colorB,
            20,
            modifier = Modifier.matchParentSize()
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {

            // The title header reads its text color, font and background color from config keys
            // through the same site style.
            TicketElementInstructionView(
                instructionText = ticketDisplay.title,
                textColorMode = BackOfficeNonSuppliedConfig.instance.ticketDisplayDateTextViewInstructionTextColor,
                textFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayDateTextViewInstructionTextFont,
                backgroundColorMode = BackOfficeNonSuppliedConfig.instance.ticketDisplayDateTextViewInstructionBackgroundColor,
                siteStyle = siteStyle
            )
            // A 174 dp minimum height with centered arrangement keeps short content vertically
            // centered, while taller content makes the column grow.
            Column(
                modifier = Modifier
                    .defaultMinSize(
                        minHeight = 174.dp
                    )
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement =
                    Arrangement.Center
            ) {
                // A blank description still gets a Text here when the expiration date is shown.
                Text(
                    text = ticketDisplay.description,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally),
                    style = styleDescription
                )
                if (showExpirationDate) {
                    // A null expiration date shows nothing even when showExpirationDate is true,
                    // leaving the description alone in the centered area.
                    ticketDisplay.expirationDate?.let {
                        Text(
                            text = formatterExpiration.print(it),
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .align(Alignment.CenterHorizontally),
                            style = styleExpiration
                        )
                    }
                }
            }

        }

    }

}
