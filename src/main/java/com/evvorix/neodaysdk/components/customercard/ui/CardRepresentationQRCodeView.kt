/*
 * Draws the QR-code face of a customer card inside a parent Box. A weighted left column shows the
 * tier name and logo, the identifier, the state, the clock and the expiration texts, and a QR
 * image built from the identifier's representation value sits to its right. The state, clock and
 * expiration texts each write a remembered flag from their onTextLayout callback. The tier name
 * reads those flags on recomposition and drops from two lines to one once any of them overflows. A
 * private composable turns the configured dp size into pixels, resolves colors through SiteStyle
 * and asks CardRepresentationUtils for the bitmap.
 */
package com.evvorix.neodaysdk.components.customercard.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.customercard.CardRepresentationUtils
import com.evvorix.neodaysdk.components.customercard.model.CardState
import com.evvorix.neodaysdk.components.customercard.model.CustomerCard
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.skydoves.landscapist.glide.GlideImage

/**
 * The BoxScope receiver is what allows the Row below to call align(Alignment.TopStart) against the
 * caller's Box.
 */
@Composable
fun BoxScope.CardRepresentationQRCodeView(
    customerCard: CustomerCard,
    tierTextStyle: TextStyle,
    identifierTextStyle: TextStyle,
    stateTextStyle: TextStyle,
    clockTextStyle: TextStyle,
    overlayImage: ImageBitmap? = null,
    customerCardTextBlocked: TextStyle,
    expirationLabelTextStyle: TextStyle,
    expirationDateTextStyle: TextStyle,
    siteStyle : SiteStyle
) {

    // Variables used to know if one of the three texts
    // (card state, current clock, card expiration) has an overflow.
    // While none of them overflows, the tier name may use 2 lines;
    // as soon as one of them overflows, the tier name is limited to 1 line.
    val cardStateTextHasOverflow = remember { mutableStateOf(false) }
    val currentClockTextHasOverflow = remember { mutableStateOf(false) }
    val cardExpirationTextHasOverflow = remember { mutableStateOf(false) }

    // With all three flags false the result is 2. If the clock text reports hasVisualOverflow =
    // true, its flag changes state and the next recomposition gives 1.
    val tierNameMaxLines = if(!cardStateTextHasOverflow.value && !currentClockTextHasOverflow.value && !cardExpirationTextHasOverflow.value) 2 else 1

    // The padding is applied after fillMaxWidth, so the content area is the full width minus 48dp.
    // Children are spaced 16dp apart.
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start),
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .align(Alignment.TopStart)
            .fillMaxWidth()
            .padding(24.dp)
            .testTag("CardRepresentationQRCodeView"),
    ) {
        // weight(1f) gives this column whatever width is left after the QR code and the 16dp gap.
        // SpaceBetween keeps the tier block at the top and the identifier block at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // When cardTier is null the tier block is skipped, and the identifier block is the
            // only child.
            customerCard.cardTier?.let { cardTier ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.Top),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = cardTier.name,
                        maxLines = tierNameMaxLines, // 2 while no text overflows, 1 otherwise
                        style = tierTextStyle,
                        lineHeight = BackOfficeNonSuppliedConfig.instance.customerCardTierNameTextLineHeight,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.fillMaxWidth()
                    )
                    // The logo is requested only for a non-empty source. It is shown at the
                    // configured height and half the column width, aligned to the start.
                    if(cardTier.image.source.isNotEmpty()) {
                        GlideImage(
                            imageModel = cardTier.image.source,
                            contentScale = ContentScale.Fit,
                            alignment = Alignment.CenterStart,
                            modifier = Modifier
                                .height(BackOfficeNonSuppliedConfig.instance.customerCardTierLogoHeight)
                                .fillMaxWidth(0.5f)
                        )
                    }
                }
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                // The identifier has no maxLines and no onTextLayout, so it never affects the tier
                // name's line limit.
                Text(
                    text = customerCard.identifier.value,
                    style = identifierTextStyle,
                    lineHeight = BackOfficeNonSuppliedConfig.instance.customerCardTextLineHeight
                )

                // When the state text is blank this Text is not composed, and its overflow flag
                // keeps whatever value it last held. A blocked card uses the
                // customerCardTextBlocked style instead of stateTextStyle.
                if(customerCard.stateText.isNotBlank()) {
                    Text(
                        text = customerCard.stateText,
                        lineHeight = BackOfficeNonSuppliedConfig.instance.customerCardTextLineHeight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = if(customerCard.state == CardState.blocked) customerCardTextBlocked else stateTextStyle,
                        onTextLayout = { cardStateTextHasOverflow.value = it.hasVisualOverflow }
                    )
                }

                // The clock is limited to one line, so any overflow is ellipsized and reported
                // through its flag.
                CustomerCardCurrentClock(
                    textStyle = clockTextStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis ,
                    onTextLayout = { currentClockTextHasOverflow.value = it.hasVisualOverflow },
                    lineHeight = BackOfficeNonSuppliedConfig.instance.customerCardTextLineHeight
                )

                // The expiration line is handled the same way, with its own label and date styles.
                CustomerCardExpiration(
                    customerCard = customerCard,
                    labelTextStyle = expirationLabelTextStyle,
                    dateTextStyle = expirationDateTextStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis ,
                    onTextLayout = { cardExpirationTextHasOverflow.value = it.hasVisualOverflow },
                    lineHeight = BackOfficeNonSuppliedConfig.instance.customerCardTextLineHeight
                )
            }
        }

        // The QR code is shown only for a non-blank representation value. Without it, the weighted
        // column takes the whole row width.
        if(customerCard.identifier.representationValue.isNotBlank()) {
            CustomerCardQrCodeView(
                code = customerCard.identifier.representationValue,
                overlayImage = overlayImage,
                siteStyle = siteStyle,
                modifier = Modifier.align(Alignment.CenterVertically),
                size = BackOfficeNonSuppliedConfig.instance.customerCardQRCodeSize
            )
     }
    }
}

/**
 * Renders the QR bitmap in a rounded, padded frame, or renders nothing when the code is blank or
 * generation yields null.
 */
@Composable
private fun CustomerCardQrCodeView(code: String, overlayImage: ImageBitmap?, siteStyle : SiteStyle, size: Dp, modifier: Modifier = Modifier) {

    if(code.isBlank())
        return

    val context = LocalContext.current
    val density = LocalDensity.current
    // The dp size is converted to pixels, for example 120dp at density 2.0 gives 240px. It is then
    // truncated by toInt for both width and height.
    val qrCodeSizePx = with(density) { size.toPx() }
    // The foreground color is passed to the generator as the value getColor returns. The
    // background is wrapped in a Compose Color for Modifier.background.
    val color = siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.customerCardQRCodeColor, context)
    val backgroundColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.customerCardQRCodeBackgroundColor, context))

    // A null result from generateQRCode exits early, so no frame or empty box is drawn.
    val bitmap = CardRepresentationUtils.generateQRCode(code, overlayImage?.asAndroidBitmap(),qrCodeSizePx.toInt(), qrCodeSizePx.toInt(), color)?.asImageBitmap() ?: return

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,

    ) {
        // The 16dp padding sits inside the clipped background, which gives a rounded frame 32dp
        // wider and taller than the bitmap.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(backgroundColor)
                .padding(16.dp)
        ) {
            Image(bitmap = bitmap, contentDescription = "QR code image")
        }
    }
}
