/*
 * Renders a link-code ticket: an animated two-color background behind a column holding the
 * instruction title, a countdown timer, and the underlined code text with a launch icon. Every
 * color and font is a BackOfficeNonSuppliedConfig key that siteStyle resolves against the current
 * context. Tapping the code opens ticketDisplay.url in AppBrowser when URLUtil accepts the URL.
 * Otherwise it sets a remembered flag, and the next composition turns that flag into a dialog
 * config held in a second remembered state, which drives BasicAlertDialog. Timer expiry is passed
 * straight back to the caller through onTimerExpired.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay

import android.webkit.URLUtil
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayLinkCode
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementBackgroundAnimationView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementInstructionView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementTimeLeftView
import com.evvorix.neodaysdk.components.extensions.VerticalSpacer
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign
import com.evvorix.neodaysdk.components.sitestyle.util.setTextDecoration
import com.evvorix.neodaysdk.components.stdlib2.AppBrowser

/**
 * View that composes the elements for a Coupon Pass Ticket Display Link Code component
 */
@Composable
fun TicketDisplayLinkCodeView(
    ticketDisplay: TicketDisplayLinkCode,
    dateTimeOffset: Long?,
    siteStyle: SiteStyle,
    onTimerExpired: () -> Unit
) {
    // If link code is empty, don't show it
    if(ticketDisplay.code.isBlank()) {
        // isBlank also treats whitespace-only codes such as "   " as empty, so the component
        // composes nothing at all, not even the timer, and onTimerExpired can never fire from
        // here.
        return
    }

    // The same context serves the color and font lookups, the dialog builder and the click lambda
    // that launches the browser.
    val context = LocalContext.current

    // A null config means no dialog is shown. Destructuring yields a setter that both the flag
    // block and the dismiss lambda write through, and remember keeps the state across
    // recompositions.
    val (showAlertDialog, setShowAlertDialog) = remember { mutableStateOf<BasicAlertDialogConfig?>(null) }

    // Colors
    val animationColorA = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.ticketDisplayLinkCodeViewAnimationColorA, context))
    // Colors A and B are resolved from siteStyle to ARGB ints and wrapped in Compose Color. They
    // feed only the background animation.
    val animationColorB = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.ticketDisplayLinkCodeViewAnimationColorB, context))
    // This color goes into codeTextStyle, and the icon tint reads it back through
    // codeTextStyle.color, so the text and the icon always match.
    val codeTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.ticketDisplayLinkCodeViewCodeTextColor, context))

    // Text properties
    val codeTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.ticketDisplayLinkCodeViewCodeTextFont, context)
        .setColor(codeTextColor)
        .setTextAlign(TextAlign.Center)
        .setTextDecoration(TextDecoration.Underline)

    // Triggers an error dialog when ticket link is invalid
    val (showInvalidLinkError, setShowInvalidLinkError) = remember { mutableStateOf(false) }
    // The flag is read during composition. While it stays true, every recomposition reaches this
    // block and stores a freshly built config, so the dialog stays up until the user dismisses it.
    if(showInvalidLinkError) {
        // Title and body are fetched by key from NDLocalization. Dismissing first clears the flag,
        // so this block stops rebuilding the config, and then nulls the config, which removes the
        // dialog.
        setShowAlertDialog(
            BasicAlertDialogConfig.makeWithSiteStyle(
                title = NDLocalization.translationFor("generic_error_title"),
                content = NDLocalization.translationFor("coupon_ticket_display_invalid_link"),
                context = context,
                siteStyle = siteStyle,
                onDismissRequest = {
                    setShowInvalidLinkError(false)
                    setShowAlertDialog(null)
                }
            )
        )
    }
    // The dialog is composed ahead of the container and only while a config is present. Apart from
    // the invalid-link path in this file, nothing sets a config.
    showAlertDialog?.let { config -> BasicAlertDialog(config) }

    // Container
    BoxWithConstraints(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RectangleShape)
    ) {

        // Background animation
        TicketElementBackgroundAnimationView(
            colorA = animationColorA,
            colorB = animationColorB,
            modifier = Modifier.matchParentSize(),
            lineCount = 20
        )

        // Container
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Ticket display title elements
            TicketElementInstructionView(
                instructionText = ticketDisplay.title,
                textColorMode = BackOfficeNonSuppliedConfig.instance.ticketDisplayLinkCodeViewInstructionTextColor,
                textFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayLinkCodeViewInstructionTextFont,
                backgroundColorMode = BackOfficeNonSuppliedConfig.instance.ticketDisplayLinkCodeViewInstructionBackgroundColor,
                siteStyle = siteStyle
            )

            // Timer
            TicketElementTimeLeftView(
                expirationDate = ticketDisplay.expirationDate,
                dateTimeOffset = dateTimeOffset,
                titleTextColorMode = BackOfficeNonSuppliedConfig.instance.ticketDisplayLinkCodeViewTimerTitleTextColor,
                titleTextFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayLinkCodeViewTimerTitleTextFont,
                timerTextColorMode = BackOfficeNonSuppliedConfig.instance.ticketDisplayLinkCodeViewTimerTextColor,
                timerTextFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayLinkCodeViewTimerTextFont,
                siteStyle = siteStyle,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp),
                onTimerExpired = onTimerExpired
            )

            // Display code
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Code
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the code text is clickable. The adjacent icon has no click handler, so
                    // tapping the icon does nothing.
                    Text(
                        text = ticketDisplay.code,
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .clickable {
                                // If url valid, launch browser. Otherwise show invalid link error dialog
                                if(URLUtil.isValidUrl(ticketDisplay.url)) {
                                    AppBrowser.launchAppBrowser(
                                        url = ticketDisplay.url,
                                        context = context
                                    )
                                }
                                else
                                    setShowInvalidLinkError(true)
                            },
                        style = codeTextStyle
                    )

                    // 8.dp goes to VerticalSpacer between the underlined code and the 18.dp launch
                    // icon, and the Row centers both vertically.
                    VerticalSpacer(8.dp)

                    // Link icon
                    Icon(
                        painter = painterResource(id = R.drawable.ic_baseline_launch_24),
                        contentDescription = "Icon",
                        modifier = Modifier.size(18.dp),
                        tint = codeTextStyle.color
                    )
                }
            }
        }
    }
}
