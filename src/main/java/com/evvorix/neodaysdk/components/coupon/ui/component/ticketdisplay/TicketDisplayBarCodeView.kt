/*
 * Shows a coupon ticket as a barcode card, or shows nothing when the ticket has no code. It reads
 * the colors from the site style, using keys held in the back-office config. It then stacks an
 * animated stripe background behind a column. The column holds the instruction header, a countdown
 * timer and an EAN-13 barcode in a rounded panel. The barcode's pixel size comes from fixed dp
 * values and the current screen density. Timer expiry reaches the caller only through
 * onTimerExpired, which is passed to the timer view unchanged.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayBarCode
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementBackgroundAnimationView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementBarcodeImageView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementInstructionView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementTimeLeftView
import com.evvorix.neodaysdk.components.extensions.HorizontalSpacer
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

/**
 * The expiration date comes from ticketDisplay and dateTimeOffset may be null; both go to the
 * time-left view as they are, and this function does no time arithmetic of its own.
 */
@Composable
fun TicketDisplayBarCodeView(
    ticketDisplay: TicketDisplayBarCode,
    dateTimeOffset: Long?,
    siteStyle: SiteStyle,
    onTimerExpired: () -> Unit
) {
    // A blank code is empty or only whitespace, and in that case nothing is emitted at all. No
    // timer is composed, so onTimerExpired is never called from this view.
    if (ticketDisplay.code.isBlank())
        return

    val imageDensity  = LocalDensity.current

    // The barcode view takes pixels, not dp, so the fixed size is converted here. At density 2.0
    // this gives 285 dp → 570 px wide and 60 dp → 120 px high, with roundToPx rounding any
    // fractional result.
    val barcodeImageWidth =
        imageDensity.run { 285.dp.roundToPx() }
    val barcodeImageHeight =
        imageDensity.run { 60.dp.roundToPx() }
    val context = LocalContext.current
    // Each of these colors is looked up by its config key through siteStyle.getColor with the
    // current context, and the result is wrapped in a Compose Color.
    val animColorA = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewAnimationColorA,
            context
        )
    )
    val animColorB = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewAnimationColorB,
            context
        )
    )
    val barcodeBgColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewBarcodeBackgroundColor,
            context
        )
    )
    val barcodeWhiteColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewBarcodeWhiteColor,
            context
        )
    )
    val barcodeBlackColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewBarcodeBlackColor,
            context
        )
    )
    // Clipping to the rectangle keeps the animated background from drawing outside the card's
    // bounds.
    BoxWithConstraints(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(shape = RectangleShape)
    ) {
        // matchParentSize takes its size from the Box after the Column has been measured. The
        // stripes therefore fill the card without adding to its height, so the height comes only
        // from the content column.
        TicketElementBackgroundAnimationView(
            colorA = animColorA,
            colorB = animColorB,
            lineCount = 20,
            modifier = Modifier.matchParentSize()
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            TicketElementInstructionView(
                instructionText = ticketDisplay.title,
                textColorMode = BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewInstructionTextColor,
                textFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewInstructionTextFont,
                backgroundColorMode = BackOfficeNonSuppliedConfig.instance
                    .ticketDisplayBarCodeViewInstructionBackgroundColor,
                siteStyle = siteStyle
            )
            // This inner column adds 20 dp above and 40 dp below the timer and barcode, and
            // centers them horizontally within the card width.
            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = 20.dp,
                    bottom = 40.dp,
                ),
                horizontalAlignment = Alignment.CenterHorizontally

            ){
                TicketElementTimeLeftView(
                    expirationDate = ticketDisplay.expirationDate,
                    dateTimeOffset = dateTimeOffset,
                    titleTextColorMode = BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewTimerTitleTextColor,
                    titleTextFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewTimerTitleTextFont,
                    timerTextColorMode = BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewTimerTextColor,
                    timerTextFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayBarCodeViewTimerTextFont,
                    siteStyle = siteStyle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    onTimerExpired = onTimerExpired
                )
                HorizontalSpacer(10.dp)

                // Padding comes after background, so the 24 dp and 20 dp inset is filled with the
                // panel color around the barcode. Horizontally the panel is 285 + 2 × 24 = 333 dp
                // wide.
                Box(
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(10.dp)) // Apply clipping with rounded corners
                        .wrapContentWidth() // First, size it to its content
                        .wrapContentHeight() // First, size it to its content
                        .background(barcodeBgColor) // Apply background after size & shape is determined
                        .align(Alignment.CenterHorizontally) // Center the box if its parent is larger
                        .padding(
                            horizontal = 24.dp,
                            vertical = 20.dp
                        )

                ) {
                    // The code string is always encoded as EAN-13, whatever its content. The pixel
                    // sizes come from above, and the two site-style colors are given to the
                    // barcode view as its whiteColor and blackColor.
                    TicketElementBarcodeImageView(
                        code = ticketDisplay.code,
                        format = com.google.zxing.BarcodeFormat.EAN_13,
                        width = barcodeImageWidth,
                        height = barcodeImageHeight,
                        contentDescription = "Barcode image",
                        whiteColor = barcodeWhiteColor,
                        blackColor = barcodeBlackColor

                    )
                }
            }

        }
    }
}
