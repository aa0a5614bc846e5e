/*
 * Renders a string-code coupon ticket in Compose: an animated two-colour background sits behind a
 * column holding the ticket title, the code and a countdown to the ticket's expiration date.
 * Colours and fonts come from the shared BackOfficeNonSuppliedConfig instance and are resolved
 * through the given SiteStyle. The ticket model supplies only title, code and expirationDate.
 * dateTimeOffset and onTimerExpired pass straight through to the timer view, which decides when
 * the callback fires.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayStringCode
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementBackgroundAnimationView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementClaimTimerView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementCodeView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementInstructionView
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

@Composable
fun TicketDisplayStringCodeTicketView(
    ticketDisplay: TicketDisplayStringCode,
    siteStyle: SiteStyle,
    dateTimeOffset: Long?,
    onTimerExpired: () -> Unit
) {

    // The context is used only to resolve the two animation colours below.
    val context = LocalContext.current

    // Both colours are resolved again on every recomposition, and getColor's result is wrapped
    // with Color(...).
    val animationColorA = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewAnimationColorA, context))
    val animationColorB = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewAnimationColorB, context))

    // The box takes its height from the column's content and clips to a rectangle, so the
    // background animation cannot paint outside the ticket's bounds.
    BoxWithConstraints(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RectangleShape)
    ) {

        // matchParentSize sizes the animation to the box after the column is measured, so the
        // background follows the content height instead of setting it. It is declared first, so it
        // draws beneath the column.
        TicketElementBackgroundAnimationView(
            colorA = animationColorA,
            colorB = animationColorB,
            lineCount = 20,
            modifier = Modifier.matchParentSize()
        )

        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The title reuses the string-code text colour, with its own font and background
            // colour from config.
            TicketElementInstructionView(
                ticketDisplay.title,
                BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewStringCodeTextColor,
                BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewStringCodeTextFont,
                BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewStringCodeBackgroundColor,
                siteStyle
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The padding adds to the spacer above, so the code sits 8dp + 16dp = 24dp below the
            // title, with 40dp left under the timer.
            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The code uses the title's text colour but the StringCodeDateTextFont.
                // align(CenterHorizontally) overrides the column's Start alignment for this child
                // only.
                TicketElementCodeView(
                    ticketDisplay.code,
                    BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewStringCodeTextColor,
                    BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewStringCodeDateTextFont,
                    true,
                    siteStyle,
                    Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally)
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The label comes from the coupon_ticket_time_left translation key, and
                // expirationDate and dateTimeOffset are handed over unchanged.
                TicketElementClaimTimerView(
                    NDLocalization.translationFor("coupon_ticket_time_left"),
                    BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewStringCodeTimerTextColor,
                    BackOfficeNonSuppliedConfig.instance.ticketDisplayTextViewStringCodeTimerTextFont,
                    true,
                    ticketDisplay.expirationDate,
                    dateTimeOffset,
                    siteStyle,
                    onTimerExpired,
                    Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally)
                )


            }
        }
    }
}
