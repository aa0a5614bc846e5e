/*
 * Renders a coupon ticket that shows a QR code next to a column of text elements: a logo, a title,
 * the code as text and a claim timer, with an optional instruction banner above them and a themed
 * background behind everything. Every colour and font comes from a SiteStyle lookup keyed by
 * values from BackOfficeNonSuppliedConfig.instance. The ticket's code string is both printed as
 * text and encoded into the QR image. The claim timer receives the expiration date, the caller's
 * date-time offset and onTimerExpired.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.zxing.BarcodeFormat
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayQrCode
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.BuildTicketElementBackgroundView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementBarcodeImageView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementClaimTimerView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementCodeView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementInstructionView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementLogoView
import com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements.TicketElementTitleView
import com.evvorix.neodaysdk.components.extensions.VerticalSpacer
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

/**
 * Lays out the ticket and passes each sub-model of ticketDisplay to its element view; bottomSpace
 * sets the gap left under the content and defaults to 20dp.
 */
@Composable
fun TicketDisplayQrCodeView(
    ticketDisplay: TicketDisplayQrCode,
    dateTimeOffset: Long?,
    siteStyle: SiteStyle,
    bottomSpace: Dp = 20.dp,
    onTimerExpired: (() -> Unit),
) {
    // A blank code (empty or whitespace only) returns before anything is composed, so no
    // background, text or timer appears and onTimerExpired is never handed to a timer.
    if (ticketDisplay.code.isBlank()) return

    val density = LocalDensity.current
    // The barcode view takes pixel sizes, not dp, so 132dp is converted with the current density:
    // at density 2.0 it becomes 264 px on each side. Width and height use the same value, so the
    // QR image is square.
    val imageAreaWidthPx = with(density) { 132.dp.roundToPx() }
    val imageAreaHeightPx = with(density) { 132.dp.roundToPx() }

    val localContext = LocalContext.current

    // The container colour fills the rounded box around the QR code; it is resolved once per
    // composition from a config key through siteStyle with the Android context.
    val qrCodeContainerBackgroundColor = Color(
        siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.ticketDisplayQrCodeViewQrCodeContainerBackgroundColor, localContext)
    )

    // These two colours are passed to the barcode view as its light and dark colours, so the QR
    // contrast follows the site theme.
    val qrCodeWhiteColor = Color(
        siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.ticketDisplayQrCodeViewQrCodeWhiteColor, localContext)
    )

    val qrCodeBlackColor = Color(
        siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.ticketDisplayQrCodeViewQrCodeBlackColor, localContext)
    )

    // The logo max size supplies separate height and width caps, so a large logo is limited to
    // this box instead of pushing the QR code aside.
    val couponDetailScreenTicketDisplayQRCodeLogoMaxSize = BackOfficeNonSuppliedConfig.instance.couponDetailScreenTicketDisplayQRCodeLogoMaxSize

    // The clip keeps the background view from drawing outside the ticket bounds.
    BoxWithConstraints(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RectangleShape),
    ) {

        // Being the first child, the background draws behind the column, and matchParentSize sizes
        // it to the box without changing the box's own size, which is set by the column's content.
        BuildTicketElementBackgroundView(
            siteStyle = siteStyle,
            background = ticketDisplay.background,
            modifier = Modifier.matchParentSize(),
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            TicketElementInstructionView(
                instructionText = ticketDisplay.instructionText.instructionText,
                textColorMode = ticketDisplay.instructionText.instructionTextTextColor,
                textFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayQrCodeViewInstructionTextFont,
                backgroundColorMode = ticketDisplay.instructionText.instructionTextBackgroundColor,
                siteStyle = siteStyle,
                showInstructionText = ticketDisplay.instructionText.showInstructionText,
            )
            // The padding gives 24dp on the sides and 16dp above and below the text-and-QR row,
            // and its children are centred vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) measures this column after the unweighted children, so the QR box
                // keeps its full size and the text wraps in the width that is left.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                ) {
                    TicketElementLogoView(
                        url = ticketDisplay.logo.logoImage.data.source,
                        showLogo = ticketDisplay.logo.showLogo,
                        modifier = Modifier
                            .heightIn(max = couponDetailScreenTicketDisplayQRCodeLogoMaxSize.height)
                            .widthIn(max = couponDetailScreenTicketDisplayQRCodeLogoMaxSize.width)
                            .padding(bottom = 8.dp),
                    )
                    TicketElementTitleView(
                        title = ticketDisplay.title.title,
                        textColorMode = ticketDisplay.title.titleTextColor,
                        textFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayQrCodeViewTitleTextFont,
                        showTitle = ticketDisplay.title.showTitle,
                        siteStyle = siteStyle,
                        modifier = Modifier.padding(bottom = 8.dp),
                    )
                    // The same code that is encoded in the QR image is shown here as readable
                    // text, with colour and visibility taken from the barcodeString settings.
                    TicketElementCodeView(
                        code = ticketDisplay.code,
                        textColorMode = ticketDisplay.barcodeString.barcodeStringTextColor,
                        textFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayQrCodeViewCodeTextFont,
                        showCode = ticketDisplay.barcodeString.showBarcodeString,
                        siteStyle = siteStyle,
                        modifier = Modifier.padding(bottom = 16.dp),
                    )
                    // expirationDate, dateTimeOffset and onTimerExpired are passed through
                    // unchanged to the timer view.
                    TicketElementClaimTimerView(
                        claimText = ticketDisplay.claimTimer.claimTimerText,
                        textColorMode = ticketDisplay.claimTimer.claimTimerTextColor,
                        textFont = BackOfficeNonSuppliedConfig.instance.ticketDisplayQrCodeViewTimerTextFont,
                        showClaimTimer = ticketDisplay.claimTimer.showClaimTimer,
                        expirationDate = ticketDisplay.expirationDate,
                        dateTimeOffset = dateTimeOffset,
                        siteStyle = siteStyle,
                        onTimerExpired = onTimerExpired,
                    )
                }
                // Spacer placed between the text column and the QR box.
                VerticalSpacer(16.dp)
                // The modifier order matters: clip runs before background, so the fill has rounded
                // 4dp corners, and padding comes after background, so a 5dp coloured border
                // surrounds the image. That makes the box 142dp on each side (132 + 2 × 5).
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(4.dp))
                        .background(qrCodeContainerBackgroundColor)
                        .padding(5.dp),
                ) {
                    TicketElementBarcodeImageView(
                        code = ticketDisplay.code,
                        format = BarcodeFormat.QR_CODE,
                        width = imageAreaWidthPx,
                        height = imageAreaHeightPx,
                        contentDescription = "QR code image",
                        whiteColor = qrCodeWhiteColor,
                        blackColor = qrCodeBlackColor,
                    )
                }
            }
            // Adds the caller's bottomSpace below the row. It stays inside the background area
            // because the background matches the parent size.
            Spacer(modifier = Modifier.height(bottomSpace))
        }
    }
}
