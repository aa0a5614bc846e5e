/*
 * Renders a loyalty customer card in Jetpack Compose as a header stacked above the card artwork.
 * The header resolves its colors and fonts from SiteStyle, using keys held by
 * BackOfficeNonSuppliedConfig.instance. It then decides from the card's presentation flags and the
 * supplied data which sections appear: close button, avatar, person data, balance and deep-link
 * buttons. Taps on the buttons reach the caller through the close callback and a deep-link
 * callback. The balance text is localized with the first locale of the current configuration.
 */
package com.evvorix.neodaysdk.components.customercard.ui

import android.webkit.URLUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.ConfigurationCompat
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.customercard.LoyaltyCardConfig
import com.evvorix.neodaysdk.components.customercard.model.CardCurrency
import com.evvorix.neodaysdk.components.customercard.model.CardPresentation
import com.evvorix.neodaysdk.components.customercard.model.CustomerCard
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stack.usecases.GetBalanceUseCase
import com.evvorix.neodaysdk.components.stdlib2.MediaType
import com.evvorix.neodaysdk.components.stdlib2.MediaTypeName
import com.skydoves.landscapist.glide.GlideImage
import java.util.ArrayList
import java.util.Locale
import kotlin.math.max

/**
 * Top-level entry point: a column holding the header and then the card representation, both built
 * from the same CustomerCard and SiteStyle.
 */
@Composable
fun CustomerCardView(
    customerCard: CustomerCard,
    userPerson: Map<String, String>,
    currentBalance: Long?,
    siteStyle: SiteStyle,
    config: LoyaltyCardConfig?,
    showCloseButton: Boolean,
    onTapCloseButton: () -> Unit,
    deepLinkHandler: ((deepLink: DeepLink) -> Unit)?,
    userAvatar: MediaType?,
    modifier: Modifier = Modifier
) {
    // The test tag is always appended, either to the caller's modifier or to a bare Modifier when
    // the default was passed, so tests can find the view in both cases.
    val vStackModifier: Modifier = if (modifier != Modifier) {
        modifier
    } else {
        Modifier
    }.testTag("CustomerCardView")

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = vStackModifier
    ) {
        // The nullable deepLinkHandler is wrapped in a non-null lambda, so the header never checks
        // for null; with no handler, deep-link taps are ignored.
        CustomerCardHeader(
            customerCard,
            userPerson,
            currentBalance,
            siteStyle,
            config,
            showCloseButton,
            onTapCloseButton,
            {deepLinkHandler?.invoke(it)},
            userAvatar
        )
        CustomerCardRepresentation(customerCard, siteStyle)

    }
}

/**
 * Builds the upper part of the card. Every visual section is switched on by a flag in
 * cardPresentation and also needs its data to be present.
 */
@Composable
fun CustomerCardHeader(
    customerCard: CustomerCard,
    userPerson: Map<String, String>,
    currentBalance: Long?,
    siteStyle: SiteStyle,
    config: LoyaltyCardConfig?,
    showCloseButton: Boolean,
    onTapCloseButton: () -> Unit,
    handleDeepLink: (DeepLink) -> Unit,
    userAvatar: MediaType?
) {
    // Without a cardPresentation the header shows only a 1dp empty box and returns early, while
    // CustomerCardView still draws the card representation below it.
    val cardPresentation = customerCard.cardDefinition.cardPresentation ?: run {
        Box(modifier = Modifier.size(1.dp))
        return
    }

    val context = LocalContext.current

    val cardHeaderBackgroundColor =
        Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.customerCardBackgroundColor,
                context
            )
        )

    val customerCardDataTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.customerCardDataTextColor,context))

    val dataTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.customerCardDataTextFont, context).setColor(customerCardDataTextColor)

    val currencyTextColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.customerCardCurrencyTextColor,
            context
        )
    )

    val currencyTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.customerCardCurrencyTextFont, context).setColor(currencyTextColor)

    val closeButtonIconTint = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.customerCardCloseIconTint,
            context
        )
    )

    // An avatar passed in by the caller takes priority over the one defined in the card
    // presentation.
    val avatarMedia = userAvatar ?: cardPresentation.avatar
    val dataFields = cardPresentation.personFields
    // A null or empty field list hides the data section even when showData is true.
    val showData = cardPresentation.showData && !dataFields.isNullOrEmpty()
    val currency = cardPresentation.currency
    // The balance needs a non-null value, the flag and a currency definition; a balance of 0 is
    // still shown, because only null hides it.
    val showCurrency =
        currentBalance != null && cardPresentation.showCurrency && currency != null
    // showAvatar only guarantees a non-null avatar; CustomerCardAvatar may still draw nothing if
    // the media is not a valid image URL.
    val showAvatar = cardPresentation.showAvatar && avatarMedia != null

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .background(color = cardHeaderBackgroundColor)
            .testTag("CustomerCardHeader")
    ) {
        if (showCloseButton) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(
                    onClick = onTapCloseButton,
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape)
                        .testTag("CustomerCardCloseButton")
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_down),
                        contentDescription = "Close sheet",
                        tint = closeButtonIconTint
                    )
                }
            }
        }
        // The non-null assertion rests on showAvatar, which already checked avatarMedia for null.
        if (showAvatar) {
            CustomerCardAvatar(
                avatar = avatarMedia!!,
                config = config,
                size = BackOfficeNonSuppliedConfig.instance.customerCardAvatarSize,
                modifier = Modifier.padding(top = 30.dp)
            )
        }
        // The data and currency rows share one padded column spaced by 4dp, so either can appear
        // alone without extra gaps.
        if (showData || showCurrency) {
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    space = 4.dp,
                    alignment = Alignment.CenterVertically
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, start = 24.dp, end = 24.dp, bottom = 0.dp)
            ) {
                if (showData) {
                    // showData has already excluded a null dataFields, and showCurrency has
                    // excluded a null balance and currency, which is what the assertions here and
                    // below rely on.
                    CustomerCardDataFields(userPerson, dataFields!!, dataTextStyle)
                }
                if (showCurrency) {
                    CustomerCardCurrency(currentBalance!!, currency!!, textStyle = currencyTextStyle)
                }
            }
        }
        // Leaves 36dp above the buttons when any content section is shown, and only 16dp when the
        // header is otherwise empty.
        if (showAvatar || showData || showCurrency) {
            Spacer(modifier = Modifier.height(36.dp))
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
        CustomerCardDeepLinkButtons(cardPresentation, onTapCloseButton, handleDeepLink,siteStyle)
    }
}

/**
 * Lays out one row in this order: optional prefix, optional currency image, formatted balance,
 * optional suffix, spaced 8dp apart.
 */
@Composable
private fun CustomerCardCurrency(
    currentBalance: Long,
    currency: CardCurrency,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default
) {
    val configuration = LocalConfiguration.current

    // Falls back to Locale.ROOT when the configuration reports no locale at index 0.
    val locale =
        ConfigurationCompat.getLocales(configuration)[0]
            ?: Locale.ROOT

    val balance = GetBalanceUseCase.convertToLocalizedString(currentBalance, locale)

    return Row(
        modifier = modifier
            .testTag("CustomerCardCurrency"),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A prefix that is null, empty or only whitespace is skipped entirely rather than rendered
        // as an empty Text.
        if (!currency.prefix.isNullOrBlank()) {
            Text(
                text = currency.prefix,
                modifier = Modifier.testTag("CustomerCardCurrencyPrefix"),
                style = textStyle
            )
        }
        // The currency image is drawn only for a non-blank source that URLUtil accepts. It is
        // tinted with the text color so it matches the balance text.
        currency.image?.let { image ->
            if (image.source.isNotBlank() && URLUtil.isValidUrl(image.source)) {
                GlideImage(
                    imageModel = image.source,
                    modifier = Modifier
                        .size(22.dp)
                        .testTag("CustomerCardCurrencyImage"),
                    contentScale = ContentScale.FillBounds,
                    contentDescription = image.alt,
                    colorFilter = ColorFilter.tint(textStyle.color)
                )
            }
        }
        Text(
            text = balance,
            modifier = Modifier.testTag("CustomerCardCurrencyBalance"), style = textStyle
        )
        if (!currency.suffix.isNullOrBlank()) {
            Text(
                text = currency.suffix,
                modifier = Modifier.testTag("CustomerCardCurrencySuffix"), style = textStyle
            )
        }
    }
}

/**
 * Joins the person values named by fields with single spaces. For example, fields [first, last]
 * with userPerson {first: "Ana", last: " "} gives "Ana": missing keys are dropped by mapNotNull
 * and blank values by filter.
 */
@Composable
private fun CustomerCardDataFields(
    userPerson: Map<String, String>,
    fields: ArrayList<String>,
    style: TextStyle
) {
    val data = fields
        .mapNotNull { userPerson[it] }
        .filter { it.isNotBlank() }
        .joinToString(separator = " ")

    // When every value is missing or blank, nothing is emitted, so no empty Text takes up space in
    // the parent column.
    if (data.isBlank()) {
        return
    }

    return Text(
        text = data, modifier = Modifier.testTag("CustomerCardDataFields"), style = style
    )
}

/**
 * Draws the card body at the fixed height from BackOfficeNonSuppliedConfig. The tier background
 * image is cropped to fill the box, and BuildCardRepresentationView is added after it, so it draws
 * on top. With no tier, no background or an invalid URL, only the overlay is drawn.
 */
@Composable
fun CustomerCardRepresentation(customerCard: CustomerCard, siteStyle: SiteStyle) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .height(
                BackOfficeNonSuppliedConfig.instance.customerCardHeight
            )
            .testTag("CustomerCardRepresentation")
    ) {
        customerCard.cardTier?.background?.let {
            if (it.source.isNotBlank() && URLUtil.isValidUrl(it.source)) {
                GlideImage(
                    imageModel = it.source,
                    modifier = Modifier
                        .matchParentSize()
                        .testTag("CustomerCardRepresentation-backgroundImage"),
                    contentScale = ContentScale.Crop,
                    contentDescription = it.alt
                )
            }
        }
        BuildCardRepresentationView(
            customerCard,
            siteStyle
        )
    }
}

/**
 * Renders only IMAGE media whose source passes URLUtil.isValidUrl; any other media leaves no trace
 * in the layout. The caller's modifier, for example the top padding, goes on the wrapping Box.
 */
@Composable
private fun CustomerCardAvatar(
    avatar: MediaType,
    config: LoyaltyCardConfig?,
    size: Dp,
    modifier: Modifier = Modifier
) {
    if (avatar.type == MediaTypeName.IMAGE && URLUtil.isValidUrl(avatar.data.source)) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .then(modifier)
                .testTag("CustomerCardAvatar")
        ) {
            RoundedAvatarView(
                src = avatar.data.source,
                size = size,
                config = config
            )
        }
    }
}

/**
 * Draws a divider and a horizontal row of deep-link buttons. Each item receives the full button
 * list, its index, the shared width fraction, both callbacks and the resolved colors.
 */
@Composable
private fun CustomerCardDeepLinkButtons(
    presentation: CardPresentation,
    closeSheet: () -> Unit,
    handleDeepLink: (DeepLink) -> Unit,
    style: SiteStyle
) {
    val context = LocalContext.current

    val customerCardButtonDividerColor =
        Color(
            style.getColor(
                BackOfficeNonSuppliedConfig.instance.customerCardButtonDividerColor,
                context
            )
        )

    val buttonTextColor =
        Color(
            style.getColor(
                BackOfficeNonSuppliedConfig.instance.customerCardButtonTextColor,
                context
            )
        )

    val buttonIconColor =
        Color(
            style.getColor(
                BackOfficeNonSuppliedConfig.instance.customerCardButtonIconColor,
                context
            )
        )

    val buttonTextStyle = style.getTextStyle(BackOfficeNonSuppliedConfig.instance.customerCardButtonTextFont, context).setColor(buttonTextColor)

    val buttons = presentation.buttons
    // The section is hidden when showButtons is false, when the list is null, or when it is empty;
    // the divider appears only together with buttons.
    if (presentation.showButtons && buttons != null) {
        if (buttons.size > 0) {
            // Each button takes an equal share of the row, but never less than a third
            val buttonFraction =
                max(1f / buttons.size, 1f / 3f)

            // For example, 2 buttons give max(0.5, 0.333) = 0.5, while 5 buttons give max(0.2,
            // 0.333) = 0.333.
            Divider(
                color = customerCardButtonDividerColor,
                thickness = 1.dp
            )
            LazyRow(
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("CustomerCardDeepLinkButtons")
            ) {
                // Items are keyed by position, so a changed list reuses the slot at the same
                // index. DeepLinkButtonItem returns a composable lambda that is invoked here with
                // the item scope as receiver and with the index.
                itemsIndexed(buttons, key = { index, _ -> index }) { index, _ ->
                    DeepLinkButtonItem(
                        buttons,
                        buttonFraction,
                        handleDeepLink,
                        closeSheet,
                        customerCardButtonDividerColor,
                        buttonTextStyle,
                        buttonIconColor
                    ).invoke(this, index)
                }
            }
        }
    }
}
