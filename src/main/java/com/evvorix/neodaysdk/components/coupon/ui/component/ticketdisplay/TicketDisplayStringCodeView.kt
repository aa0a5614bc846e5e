/*
 * Renders a ticket whose redeemable value is a plain text code, laid out as a full-width card. A
 * background fills the card behind a column that holds an instruction banner, a logo-and-title
 * row, the centred code text and a claim countdown. Colours and fonts come from the site style,
 * resolved against the current Android context, and the font choices are read from the shared
 * back-office config. When the countdown expires, the view calls the caller's callback.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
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
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayExactCode
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.BuildTicketElementBackgroundView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementClaimTimerView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementInstructionView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementLogoView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementTitleView
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

/**
 * A blank code, including one made only of whitespace, makes this emit nothing at all, so no timer
 * runs and onTimerExpired is never called from here.
 */
@Composable
fun TicketDisplayStringCodeView(
    ticketDisplay: TicketDisplayExactCode,
    dateTimeOffset: Long?,
    siteStyle: SiteStyle,
    onTimerExpired : () -> Unit
) {
    // Nothing to display without a code
    if(ticketDisplay.code.isBlank()) return
    // Both the colour and the text style lookups below resolve against this context.
    val context = LocalContext.current
    // The resolved colour is an Int, which Color(Int) reads as packed ARGB.
    val colorInt = siteStyle.getColor(ticketDisplay.exactCodeColor, context)

    // The exact-code colour is applied on top of the configured font style, so it replaces
    // whatever colour that style carries.
    val codeTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.ticketDisplayStringCodeViewCodeTextFont,
        context
    ).setColor(Color(colorInt))

    // Height and width are capped separately, so the logo never exceeds either bound.
    val logoMaxSize = BackOfficeNonSuppliedConfig.instance.couponDetailScreenTicketDisplayStringCodeLogoMaxSize

    // Clipping to the box bounds keeps the background and any overflowing child drawn inside the
    // card.
    BoxWithConstraints(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RectangleShape),
    ) {
        // Declared first so it draws beneath the column. Because of matchParentSize, it takes the
        // size of the content and does not affect measurement, so the card's height comes from the
        // column.
        BuildTicketElementBackgroundView(
            siteStyle = siteStyle,
            background = ticketDisplay.background,
            modifier = Modifier.matchParentSize()
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The banner sits above the padded body. Whether it shows is left to the view through
            // showInstructionText.
            TicketElementInstructionView(
                instructionText = ticketDisplay.instructionText.instructionText,
                textColorMode = ticketDisplay.instructionText.instructionTextTextColor,
                textFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayStringCodeViewInstructionTextFont,

                backgroundColorMode = ticketDisplay.instructionText.instructionTextBackgroundColor,
                siteStyle = siteStyle,
                showInstructionText = ticketDisplay.instructionText.showInstructionText
            )

            // Center arrangement only shifts content when the stacked children total less than the
            // 174dp minimum.
            Column(
                modifier = Modifier
                    .defaultMinSize(minHeight = 174.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(28.dp))
                Row(
                    modifier = Modifier.padding(start = 28.dp, end = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Hiding the logo is left to the view through showLogo, so the Row always
                    // exists even if it ends up empty.
                    TicketElementLogoView(
                        url = ticketDisplay.logo.logoImage.data.source,
                        showLogo = ticketDisplay.logo.showLogo,
                        modifier = Modifier
                            .heightIn(max = logoMaxSize.height)
                            .widthIn(max = logoMaxSize.width)
                    )

                    // The gap is added only when both elements show, so a lone logo or title gets
                    // no stray 8dp.
                    if (ticketDisplay.logo.showLogo && ticketDisplay.title.showTitle) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }

                    TicketElementTitleView(
                        title = ticketDisplay.title.title,
                        textColorMode = ticketDisplay.title.titleTextColor,
                        textFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayStringCodeViewTitleTextFont,
                        showTitle = ticketDisplay.title.showTitle,
                        siteStyle = siteStyle
                    )
                }
                // With neither logo nor title shown, the code sits only 28dp below the body's top
                // instead of 28dp + row + 28dp.
                if(ticketDisplay.logo.showLogo || ticketDisplay.title.showTitle) {
                    Spacer(modifier = Modifier.height(28.dp))
                }

                // Centred on its own despite the column's Start alignment. The 16dp side padding
                // keeps long codes off the card edges.
                Text(
                    text = ticketDisplay.code,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    style = codeTextStyle
                )

                // The view gets the expiration date and dateTimeOffset as given, and
                // onTimerExpired is passed through unchanged.
                TicketElementClaimTimerView(
                    claimText = ticketDisplay.claimTimer.claimTimerText,
                    textColorMode = ticketDisplay.claimTimer.claimTimerTextColor,
                    textFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayStringCodeViewTimerTextFont,
                    showClaimTimer = ticketDisplay.claimTimer.showClaimTimer,
                    expirationDate = ticketDisplay.expirationDate,
                    dateTimeOffset = dateTimeOffset,
                    onTimerExpired = onTimerExpired,
                    siteStyle = siteStyle,
                    modifier = Modifier.padding(horizontal = 16.dp).align(Alignment.CenterHorizontally)
                )

                // With a header shown, the bottom gap becomes 16dp + 28dp = 44dp; without one it
                // stays 28dp.
                if(ticketDisplay.logo.showLogo || ticketDisplay.title.showTitle) {
                    Spacer(modifier = Modifier.height(16.dp))
                }

                Spacer(modifier = Modifier.height(28.dp))
            }
        }
    }
}
