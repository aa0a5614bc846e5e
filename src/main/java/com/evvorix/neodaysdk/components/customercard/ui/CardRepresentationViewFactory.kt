/*
 * Renders a customer card in Compose by resolving colors and text styles from SiteStyle and the
 * back-office config, then picking a QR code, barcode or text template from the card definition's
 * representation type. Tier color modes feed optional colors into the tier name, number, state and
 * date styles, while the representation text and blocked label take fixed config colors. Two
 * standalone composables show a live clock refreshed every 250 ms and an expiration line. Both
 * format with the localized "generic_date_time_format" pattern and render nothing when that
 * pattern cannot be built.
 */
package com.evvorix.neodaysdk.components.customercard.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.customercard.model.CardRepresentationType
import com.evvorix.neodaysdk.components.customercard.model.CustomerCard
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.convertToSpanStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setOptColor
import kotlinx.coroutines.delay
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Provides and handles the different Card Representation Views.
 *
 */
@Composable
fun BoxScope.BuildCardRepresentationView(
    customerCard: CustomerCard,
    siteStyle: SiteStyle,
    overlayImage: ImageBitmap? = null
) {

    // - retrieve Card Representation Type
    val cardRepType =
        customerCard.cardDefinition.representation.name

    // - retrieve Card Tier Colors
    val cardTier = customerCard.cardTier

    val context = LocalContext.current
    // Each tier color is null when cardTier, its colorModes or that specific entry is null.
    // Otherwise the entry is resolved through siteStyle.getColor to an Int and wrapped in Color.
    val cardTierNameColor = cardTier?.colorModes?.cardTierNameColor?.let { Color(siteStyle.getColor(it, context)) }
    val cardNumberColor = cardTier?.colorModes?.cardNumberColor?.let { Color(siteStyle.getColor(it, context)) }
    val cardStateColor = cardTier?.colorModes?.cardStateColor?.let { Color(siteStyle.getColor(it, context)) }
    val cardDateTimeColor = cardTier?.colorModes?.dateAndTimeColor?.let { Color(siteStyle.getColor(it, context)) }

    // - retrieve Card Representation Colors
    val repTextColor = Color(siteStyle.getColor(
        BackOfficeNonSuppliedConfig.instance.customerCardTextRepresentationColor,
        context
    ))
    // Unlike the tier-driven colors, this one always comes from config and is applied below with
    // setColor rather than setOptColor.
    val blockedLabelTextColor = Color(siteStyle.getColor(
        BackOfficeNonSuppliedConfig.instance.customerCardBlockTextColor,
        context
    ))

    // - retrieve Card Representation Styles
    val tierRepTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.customerCardTierTextFont,
        context
    ).setOptColor(cardTierNameColor)

    // setOptColor receives null here whenever the tier supplies no number color.
    val cardNumberTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.customerCardNumberTextFont,
        context
    ).setOptColor(cardNumberColor)

    val cardStateTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.customerCardStateTextFont,
        context
    ).setOptColor(cardStateColor)

    val cardDateTimeTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.customerCardCurrentTextFont,
        context
    ).setOptColor(cardDateTimeColor)

    // merge with a color argument returns a copy of the font style whose color is replaced by the
    // config representation color.
    val repTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.customerCardTextRepresentationFont,
        context
    ).merge(color = repTextColor)
    // Shares the state font with cardStateTextStyle, so the blocked label and the state text
    // differ only in color.
    val blockedLabelTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.customerCardStateTextFont,
        context
    ).setColor(blockedLabelTextColor)

    // Both expiration styles reuse the tier's date/time color, so they follow the clock text's
    // coloring.
    val expirationTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.customerCardExpirationDateTextFont,
        context
    ).setOptColor(cardDateTimeColor)

    val expirationLabelTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.customerCardExpirationLabelTextFont,
        context
    ).setOptColor(cardDateTimeColor)

    // apply selected template
    when (cardRepType) {
        // Both QR variants share one view, and only this branch receives overlayImage; an image
        // passed for barcode or text cards is ignored.
        CardRepresentationType.qrCode, CardRepresentationType.qrCodeWithImage -> {
            CardRepresentationQRCodeView(
                customerCard,
                tierRepTextStyle,
                cardNumberTextStyle,
                cardStateTextStyle,
                cardDateTimeTextStyle,
                overlayImage,
                blockedLabelTextStyle,
                expirationLabelTextStyle,
                expirationTextStyle,
                siteStyle
            )
        }

        CardRepresentationType.barcode -> {
            CardRepresentationBarcodeView(
                customerCard,
                tierRepTextStyle,
                cardNumberTextStyle,
                cardStateTextStyle,
                cardDateTimeTextStyle,
                blockedLabelTextStyle,
                expirationLabelTextStyle,
                expirationTextStyle,
                siteStyle
            )
        }

        // The text template takes repTextStyle in the slot where the other templates take
        // cardNumberTextStyle. Any type not matched below falls to the empty else branch and draws
        // nothing.
        CardRepresentationType.text -> {
            CardRepresentationTextView(
                customerCard,
                tierRepTextStyle,
                repTextStyle,
                cardStateTextStyle,
                cardDateTimeTextStyle,
                blockedLabelTextStyle,
                expirationLabelTextStyle,
                expirationTextStyle,
                siteStyle
            )
        }
        else -> { }
    }
}

/**
 * Shows the current date and time, reformatted on every tick, with the usual Text parameters
 * passed straight through.
 */
@Composable
fun CustomerCardCurrentClock(
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null
) {
    // Holds epoch milliseconds; remember keeps it across recompositions, and each write to value
    // recomposes this function.
    val tickerState = remember { mutableStateOf(System.currentTimeMillis()) }

    // The pattern is looked up and compiled on every recomposition. If compiling it throws, the
    // function returns before launching the ticker, so no clock is shown.
    val fmt = try {
            DateTimeFormat.forPattern(
            NDLocalization.translationFor("generic_date_time_format")
        )
    } catch (_: Exception) {
        return
    }

    // The key is the remembered state object, which stays the same between recompositions. The
    // loop therefore starts once and runs until the composable leaves composition, which cancels
    // it at a delay.
    LaunchedEffect(tickerState) {
        // The state was already set to the current time by remember, so the first update waits one
        // interval.
        delay(250)
        while (true) {
            tickerState.value = System.currentTimeMillis()
            delay(250)
        }
    }

    val timestamp = tickerState.value
    // The long overload formats the instant in the formatter's default time zone.
    val dateTime = fmt.print(timestamp)
    Text(
        text = dateTime,
        modifier = modifier.testTag("CustomerCardCurrentClock"),
        textAlign = textAlign,
        style = textStyle,
        lineHeight = lineHeight,
        overflow = overflow,
        onTextLayout = onTextLayout,
        maxLines = maxLines
    )
}

/**
 * Shows the localized expiration label followed by the card's expiration date, or nothing when the
 * card has no expiration or the pattern fails.
 */
@Composable
fun CustomerCardExpiration(
    customerCard: CustomerCard,
    modifier: Modifier = Modifier,
    labelTextStyle: TextStyle = TextStyle.Default,
    dateTextStyle: TextStyle = TextStyle.Default,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null
) {
    // Expiration Date, if nothing, cannot render
    val expiration = customerCard.expiration?.let {
        // A stored value of the form date, space, time becomes date, T, time, which DateTime.parse
        // reads as ISO. A null expiration returns early, but a malformed string is not caught
        // here.
        DateTime.parse(it.replace(" ", "T"))
    } ?: return

    val fmt = try {
        DateTimeFormat.forPattern(
            NDLocalization.translationFor("generic_date_time_format")
        )
    } catch (_: Exception) {
        return
    }

    val dateTime = fmt.print(expiration)
    val label = NDLocalization.translationFor("customer_card_expiration_date_label")
    // Label and date go into one annotated string with separate span styles, joined by a single
    // unstyled space.
    val annotatedString = buildAnnotatedString {
        withStyle(labelTextStyle.convertToSpanStyle()) {
            append(label)
        }
        append(" ")
        withStyle(dateTextStyle.convertToSpanStyle()) {
            append(dateTime)
        }
    }

    // No style argument is given, so the formatting comes only from the two spans built above.
    Text(
        text = annotatedString,
        modifier = modifier.testTag("CustomerCardExpiration"),
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        onTextLayout = onTextLayout,
        maxLines = maxLines
    )
}
