/*
 * Renders a coupon ticket as an EAN-13 barcode card. Nothing is drawn when the code is blank.
 * Otherwise a full-width box stacks a background layer under a column that holds the instruction
 * text, an optional claim countdown and a rounded panel with the barcode bitmap. The colours of
 * the barcode panel and barcode come from back-office config resolved through the site style, and
 * the fonts come from the same config. The countdown reports expiry to the caller through
 * onTimerExpired and receives dateTimeOffset unchanged.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayEAN13Code
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.BuildTicketElementBackgroundView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementBarcodeImageView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementInstructionView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementTimeLeftView
import com.evvorix.neodaysdk.components.extensions.HorizontalSpacer
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

@Composable
fun TicketDisplayEAN13CodeView(
    ticketDisplay: TicketDisplayEAN13Code,
    dateTimeOffset: Long?,
    siteStyle: SiteStyle,
    onTimerExpired: () -> Unit,
) {
    // An empty or whitespace-only code renders nothing at all, not even the background or
    // instruction text, so the caller's slot stays empty.
    if (ticketDisplay.code.isBlank()) return

    // Barcode bitmap size in pixels
    val density = LocalDensity.current
    // The dp sizes are rounded to whole pixels for the current density. For example, at density
    // 2.0 this gives 560 px wide and 108 px tall.
    val barcodeWidthPx = with(density) { 280.dp.roundToPx() }
    val barcodeHeightPx = with(density) { 54.dp.roundToPx() }

    // getColor needs the Context to resolve each configured colour. The three lookups below are
    // not remembered, so they run again on every recomposition.
    val localContext = LocalContext.current
    val barcodeBackgroundColor =
        Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewBarcodeBackgroundColor,
                context = localContext
            )
        )
    // This and the next colour are passed to the barcode view as its whiteColor and blackColor.
    val barcodeWhiteColor =
        Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewBarcodeWhiteColor,
                context = localContext
            )
        )
    val barcodeBlackColor =
        Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewBarcodeBlackColor,
                context = localContext
            )
        )

    // Clipping to a rectangle keeps the background layer from drawing outside this box's bounds.
    BoxWithConstraints(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RectangleShape)
    ) {
        // matchParentSize sizes the background to the box after the column has been measured. The
        // background therefore stretches to the content's height instead of setting it.
        BuildTicketElementBackgroundView(siteStyle, ticketDisplay.background, Modifier.matchParentSize())

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            TicketElementInstructionView(
                instructionText = ticketDisplay.instructionText.instructionText,
                textColorMode = ticketDisplay.instructionText.instructionTextTextColor,
                textFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewInstructionTextFont,
                backgroundColorMode = ticketDisplay.instructionText.instructionTextBackgroundColor,
                siteStyle = siteStyle,
                showInstructionText = ticketDisplay.instructionText.showInstructionText,
            )

            // The minimum height of 172 dp keeps this area from collapsing when there is no timer.
            // The 12 dp top and 40 dp bottom padding are included in that height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 172.dp)
                    .wrapContentHeight()
                    .padding(top = 12.dp, bottom = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The countdown appears only when claimTimer is non-null. The same
                // claimTimerTextColor is used for both the title text and the timer text.
                ticketDisplay.claimTimer?.let { claimTimer ->
                    TicketElementTimeLeftView(
                        expirationDate = ticketDisplay.expirationDate,
                        dateTimeOffset = dateTimeOffset,
                        titleTextColorMode = claimTimer.claimTimerTextColor,
                        titleTextFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewTimerTitleTextFont,
                        timerTextColorMode = claimTimer.claimTimerTextColor,
                        timerTextFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewTimerTextFont,
                        siteStyle = siteStyle,
                        titleText = claimTimer.claimTimerText,
                        onTimerExpired = onTimerExpired,
                    )
                }

                HorizontalSpacer(10.dp)

                // The modifier order matters here. Clip runs before background, so the colour
                // fills the rounded shape. Padding comes after background, so the 20 dp and 16 dp
                // inset sits inside the coloured panel around the barcode.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(14.dp))
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .background(barcodeBackgroundColor)
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                ) {
                    // The code string is passed as-is with the ZXing EAN-13 format and the pixel
                    // size computed above.
                    TicketElementBarcodeImageView(
                        format = BarcodeFormat.EAN_13,
                        code = ticketDisplay.code,
                        width = barcodeWidthPx,
                        height = barcodeHeightPx,
                        contentDescription = "Barcode image",
                        whiteColor = barcodeWhiteColor,
                        blackColor = barcodeBlackColor
                    )
                }
            }
        }
    }
}
