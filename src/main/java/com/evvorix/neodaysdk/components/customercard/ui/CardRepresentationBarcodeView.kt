/*
 * Draws the barcode face of a customer card in Compose. The upper row shows the tier name and logo
 * on the left when a tier exists, with state text, current clock and expiration on the right; the
 * barcode block sits below it. Two remembered overflow flags link the right-hand texts: when the
 * state text overflows, the expiration is cut to one line, and when the expiration overflows, the
 * clock is cut to one line. The barcode block renders a CODE_128 bitmap of the identifier's
 * representation value and emits nothing when that value is blank or no bitmap is produced.
 */
package com.evvorix.neodaysdk.components.customercard.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.customercard.CardRepresentationUtils
import com.evvorix.neodaysdk.components.customercard.model.CardState
import com.evvorix.neodaysdk.components.customercard.model.CustomerCard
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun BoxScope.CardRepresentationBarcodeView(
    customerCard: CustomerCard,
    tierTextStyle: TextStyle,
    identifierTextStyle: TextStyle,
    stateTextStyle: TextStyle,
    clockTextStyle: TextStyle,
    customerCardTextBlocked: TextStyle,
    expirationLabelTextStyle: TextStyle,
    expirationDateTextStyle: TextStyle,
    siteStyle: SiteStyle
) {
    // Written by the state Text's layout callback and read as the expiration's maxLines. Because
    // it changes during layout, the one-line limit applies on the following recomposition.
    var cardStateTextOverflow by remember { mutableStateOf(false) }
    // Written by the layout callback passed to CustomerCardExpiration and read as the clock's
    // maxLines, so an overflowing expiration shrinks the clock to one line on the next pass.
    var cardExpirationTextOverflow by remember { mutableStateOf(false) }


    // fillMaxHeight together with the row's weight of 1 gives the row all height the barcode block
    // does not take, which keeps the barcode at the bottom of the card.
    Column(
        modifier = Modifier
            .align(Alignment.TopStart)
            .padding(24.dp)
            .fillMaxHeight()
            .testTag("CardRepresentationBarcodeView"),
        verticalArrangement = Arrangement.spacedBy(
            2.dp,
            alignment = Alignment.Top,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .weight(weight = 1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.Start),
            verticalAlignment = Alignment.Top,
        ) {
            // Without a tier only the right column carries a weight, and a lone weighted child
            // takes all remaining width. With a tier, both 0.5 weights split the width evenly
            // after the 16.dp gap.
            if (customerCard.cardTier != null) {
                Column(
                    modifier = Modifier
                        .weight(weight = 0.5f),
                    verticalArrangement = Arrangement.spacedBy(
                        2.dp,
                        alignment = Alignment.Top,
                    ),
                    horizontalAlignment = Alignment.Start,

                ) {
                    Text(
                        customerCard.cardTier.name,
                        lineHeight = BackOfficeNonSuppliedConfig.instance.customerCardTierNameTextLineHeight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = tierTextStyle
                    )
                    // An empty image source skips GlideImage, so only the tier name is shown.
                    if (customerCard.cardTier.image.source.isNotEmpty()) {
                        GlideImage(
                            imageModel = customerCard.cardTier.image.source,
                            modifier = Modifier
                                .heightIn(max = BackOfficeNonSuppliedConfig.instance.customerCardTierLogoHeight)
                                .fillMaxWidth(0.5f),
                            alignment = Alignment.CenterStart,
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .weight(weight = 0.5f),
                verticalArrangement = Arrangement.spacedBy(
                    2.dp,
                    alignment = Alignment.Top,
                ),
                horizontalAlignment = Alignment.End
            ) {
                if (customerCard.stateText.isNotBlank()) {
                    // A blocked card uses customerCardTextBlocked instead of stateTextStyle. The
                    // text is capped at two lines with an ellipsis, and hasVisualOverflow is
                    // copied into cardStateTextOverflow.
                    Text(
                        customerCard.stateText,
                        lineHeight = BackOfficeNonSuppliedConfig.instance.customerCardTextLineHeight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        textAlign = TextAlign.Right,
                        onTextLayout = { cardStateTextOverflow = it.hasVisualOverflow },
                        style = if (customerCard.state == CardState.blocked)
                            customerCardTextBlocked
                        else
                            stateTextStyle,
                    )
                }

                // Shares the right-aligned column with the state text, and its line cap depends on
                // the expiration's overflow flag.
                CustomerCardCurrentClock(
                    textStyle = clockTextStyle,
                    textAlign = TextAlign.Right,
                    maxLines = if(cardExpirationTextOverflow) 1 else 2,
                    overflow = TextOverflow.Ellipsis,
                )

                // Its line cap depends on the state text's overflow flag, and it reports its own
                // overflow back for the clock.
                CustomerCardExpiration(
                    customerCard = customerCard,
                    labelTextStyle = expirationLabelTextStyle,
                    dateTextStyle = expirationDateTextStyle,
                    maxLines = if(cardStateTextOverflow) 1 else 2,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Right,
                    onTextLayout = { cardExpirationTextOverflow = it.hasVisualOverflow },
                )
            }
        }

        CustomerCardBarCodeView(
            customerCard = customerCard,
            identifierTextStyle = identifierTextStyle,
            siteStyle = siteStyle,
        )
    }
}

/**
 * Builds the rounded barcode panel. It returns early, emitting no layout, when the representation
 * value is blank or barcode generation yields null.
 */
@Composable
private fun CustomerCardBarCodeView(
    customerCard: CustomerCard,
    identifierTextStyle: TextStyle,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier
) {
    // The barcode encodes representationValue, while the caption below it shows identifier.value,
    // so the two can differ.
    if (customerCard.identifier.representationValue.isBlank()) return
    val customerCardBarcodeHeight = BackOfficeNonSuppliedConfig.instance.customerCardBarcodeHeight
    val density = LocalDensity.current
    val context = LocalContext.current
    // The bitmap's pixel size comes from fixed 348×60 dp converted with the screen density. For
    // example, density 2.0 gives a 696×120 px bitmap.
    val barcodeWidth = with(density) { 348.dp.roundToPx() }
    val barcodeHeight = with(density) { 60.dp.roundToPx() }

    // The bar colour is resolved through siteStyle from the configured colour key. A null result
    // skips the whole panel.
    val bitmap = CardRepresentationUtils.generateBarcode(
        customerCard.identifier.representationValue,
        BarcodeFormat.CODE_128,
        barcodeWidth,
        barcodeHeight,
        color = siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.customerCardBarCodeColor, context)
    ) ?: return

    val imageBitmap = bitmap.asImageBitmap() ?: return

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The panel's height comes from customerCardBarcodeHeight rather than the bitmap size.
        // Clipping comes before background, so the site-styled fill follows the 16.dp rounded
        // corners, and padding then insets the image and caption.
        Column(
            modifier = Modifier
                .height(customerCardBarcodeHeight)
                .clip(RoundedCornerShape(16.dp))
                .background(Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.customerCardBarCodeBackgroundColor, context)))
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 12.dp,
                    bottom = 8.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is drawn at the bitmap's own size inside the padded panel.
            Image(bitmap = imageBitmap, contentDescription = "Barcode image")
            Spacer(Modifier.height(4.dp))
            // The caption shows the raw identifier value under the barcode, separated from it by a
            // 4.dp spacer.
            Text(
                text = customerCard.identifier.value,
                style = identifierTextStyle,
            )
        }
    }
}
