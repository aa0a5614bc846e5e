/*
 * Shows a stack instance's points history: a header image, the balance line, an optional limit
 * note and one row per history entry, all in one scrolling list. When the screen enters
 * composition it starts a request for the history, and only after that succeeds does it request
 * the balance. A remembered errorOccurred flag is shared by the loader, the summary row and the
 * list. The loader clears it before each attempt and sets it on failure, and the list then shows a
 * retry view in place of the rows. The optional listener is told loading is busy at the start and
 * idle once the balance call reports back or the history fails. Colours and fonts come from
 * SiteStyle, looked up by keys held in BackOfficeNonSuppliedConfig.
 */
package com.evvorix.neodaysdk.features.transactionhistoryscreen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.core.os.ConfigurationCompat
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.classes.CampaignTransactionHistoryLimit
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconOutlinedButton
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stack.model.TransactionHistory
import com.evvorix.neodaysdk.components.stack.ui.component.StackTransactionNeoListItem
import com.evvorix.neodaysdk.components.stack.viewmodel.StackTransactionViewModel
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.layout.ContentScale
import com.evvorix.neodaysdk.components.jetpackcomposelib.Non200ResponseView
import java.text.NumberFormat
import java.util.Locale

/**
 * Public entry point of the screen. savingCampaignId and the config's limit choose which history
 * is fetched, blockId is passed on to the balance request, and dateFormat is handed through to
 * every row.
 */
@Composable
fun StackTransactionsScreen(
    stackTransactionViewModel: StackTransactionViewModel,
    siteStyle: SiteStyle,
    config: CampaignConfig.TransactionsConfig,
    onTapBackButton: () -> Unit,
    dataLoadingListener: SDKDataLoadingListener?,
    savingCampaignId: String,
    blockId: String,
    dateFormat: String,
    showBackButton: Boolean = true
) {

    // Remembered so the flag survives recomposition; this same instance is passed to the loader,
    // the summary and the retry view, so they all read and write one value.
    val errorOccurred = remember {
        mutableStateOf(false)
    }

    // Keyed on Unit, so the load starts once each time the screen enters composition and not again
    // when parameters change; retries go through the error view instead.
    LaunchedEffect(key1 = Unit) {
        loadTransactionHistory(
            errorOccurred,
            dataLoadingListener,
            stackTransactionViewModel,
            savingCampaignId,
            config,
            blockId
        )
    }

    val context = LocalContext.current
    // Uses the first locale in the device configuration for number formatting, and Locale.ROOT
    // when resources or configuration are null.
    val defaultLocale = context.resources?.configuration?.let {
        ConfigurationCompat.getLocales(it)[0]
    } ?: Locale.ROOT

    // Each colour and font below is resolved again on every recomposition; each font gets its
    // matching colour applied through setColor.
    val backgroundColor =
        Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.stackTransactionBackgroundColor,
                context
            )
        )
    val calculatedBalanceTextColor =
        Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.stackTransactionValueTextColor,
                context
            )
        )
    val calculatedBalanceTextFont = siteStyle.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.stackTransactionValueTextFont,
            context
        ).setColor(calculatedBalanceTextColor)

    val calculatedReasonTextColor =
        Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.stackTransactionReasonTextColor,
                context
            )
        )
    val calculatedReasonTextFont = siteStyle.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.stackTransactionReasonTextFont,
            context
        ).setColor(calculatedReasonTextColor)
    val calculatedDateTextColor =
        Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.stackTransactionDateTextColor,
                context
            )
        )
    val calculatedDateTextFont = siteStyle.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.stackTransactionDateTextFont,
            context
        ).setColor(calculatedDateTextColor)

    val calculatedLegendTextColor =
        Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.stackTransactionLegendTextColor,
                context
            )
        )
    val calculatedLegendTextFont = siteStyle.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.stackTransactionLegendTextFont,
            context
        ).setColor(calculatedLegendTextColor)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {

        // zIndex(Float.MAX_VALUE) draws the button above the LazyColumn, which is declared later
        // in the same Box and would otherwise cover it.
        if (showBackButton) {
            val buttonConfig = CircleIconButtonConfig.makeWithSiteStyle(siteStyle)

            CircleIconOutlinedButton(
                onClick = {
                    onTapBackButton()
                },
                config = buttonConfig,
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp)
                    .zIndex(Float.MAX_VALUE),
            )
        }

        // The summary row is always first. After it comes either the retry view or the optional
        // limit note and the history rows, depending on errorOccurred.
        LazyColumn(
            content = {
                item {
                    TransactionsSummary(
                        config, errorOccurred, stackTransactionViewModel, siteStyle, defaultLocale
                    )
                }

                if (errorOccurred.value) {
                    item {
                        ErrorMessage(
                            style = siteStyle,
                            errorOccurred,
                            dataLoadingListener,
                            stackTransactionViewModel,
                            savingCampaignId,
                            config,
                            blockId
                        )
                    }
                } else {

                    // Only a Last limit has a count to tell the user about, so no note is added
                    // for other limits.
                    if (config.limit is CampaignTransactionHistoryLimit.Last) {
                        item { LimitNote(config, calculatedLegendTextFont) }
                    }

                    // Keys combine index and id (see transactionHistoryKey), so rows with the same
                    // id do not collide.
                    itemsIndexed(
                        stackTransactionViewModel.transactionHistories.value,
                        key = { index: Int, item: TransactionHistory ->
                            transactionHistoryKey(index, item)
                        },
                        itemContent = { index: Int, transactionHistory: TransactionHistory ->
                            TransactionHistoryItem(
                                index = index,
                                transactionHistory = transactionHistory,
                                style = siteStyle,
                                config = config,
                                locale = defaultLocale,
                                calculatedBalanceTextFont = calculatedBalanceTextFont,
                                calculatedReasonTextFont = calculatedReasonTextFont,
                                calculatedDateTextFont = calculatedDateTextFont,
                                dateFormat = dateFormat,
                            )
                        }
                    )
                }
            }
        )
    }
}

/**
 * Starts the history request and returns at once; the outcome arrives in the callback. The error
 * view's retry button calls this too.
 */
private fun loadTransactionHistory(
    errorOccurred: MutableState<Boolean>,
    listener: SDKDataLoadingListener?,
    model: StackTransactionViewModel,
    savingCampaignId: String,
    config: CampaignConfig.TransactionsConfig,
    blockId: String
) {
    // Cleared first so that a retry hides the error view while the new request runs.
    errorOccurred.value = false
    listener?.isBusyLoading(true)

    // The config's limit is passed through, so a Last limit restricts the fetched entries as well
    // as showing the note.
    model.getTransactionHistoryForStackInstance(
        savingCampaignId = savingCampaignId,
        limit = config.limit
    ) { result ->

        try {
            // Turns a failed result into an exception so that success and failure are split by the
            // try and catch below.
            result.getOrThrow()
            // The balance is requested only after the history succeeded. The listener goes idle
            // through getBalance's callback rather than here, so the busy state lasts through both
            // requests.
            model.getBalance(
                savingCampaignId, blockId, { listener?.isBusyLoading(false) }
            )
        } catch (e: Exception) {
            // Any failure, from the history result or thrown while starting the balance call,
            // shows the error view and ends the busy state.
            e.printStackTrace()
            errorOccurred.value = true
            listener?.isBusyLoading(false)
        }
    }
}

/**
 * Key of a history row: its position and id, since a consumption and a transaction may share an id.
 */
private fun transactionHistoryKey(index: Int, item: TransactionHistory): String = "$index-${item.id}"

/**
 * First row of the list: the header image and, once loaded without error, the balance header.
 */
@Composable
private fun TransactionsSummary(
    config: CampaignConfig.TransactionsConfig,
    errorOccurred: MutableState<Boolean>,
    model: StackTransactionViewModel,
    style: SiteStyle,
    locale: Locale
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header image fills the width and scales its height to match, so its aspect ratio is
        // kept.
        Image(
            painter = painterResource(id = config.headerImage),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // While the balance is still null the header shows 0 points, and it is hidden entirely
        // after an error.
        if (!errorOccurred.value) {
            StackTransactionHeader(
                calculatedBalance = model.currentBalance.value ?: 0L,
                config = config,
                style = style,
                locale = locale,
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}

/**
 * Shown instead of the list when loading failed; its retry button loads the history again.
 */
@Composable
private fun ErrorMessage(
    style: SiteStyle,
    errorOccurred: MutableState<Boolean>,
    listener: SDKDataLoadingListener?,
    model: StackTransactionViewModel,
    savingCampaignId: String,
    config: CampaignConfig.TransactionsConfig,
    blockId: String
) {
    // The title, text and button label come from localisation keys; the config's placeholder image
    // is shown in the view.
    Non200ResponseView(
        siteStyle = style,
        title = NDLocalization.translationFor("generic_error_title"),
        text = NDLocalization.translationFor("generic_error_text"),
        buttonText = NDLocalization.translationFor("generic_retry_button_title"),
        onClick = {
            loadTransactionHistory(errorOccurred, listener, model, savingCampaignId, config, blockId)
        },
        modifier = Modifier.padding(16.dp),
        placeholderImage = config.placeholderImage
    )
}

/**
 * Tells that only the last transactions are listed, e.g. "{count}" becomes 10 for Last(10).
 */
@Composable
private fun LimitNote(config: CampaignConfig.TransactionsConfig, textStyle: TextStyle) {
    // The safe cast lets this composable draw nothing on its own when the limit is not Last, even
    // though the caller already checks for that.
    val count = (config.limit as? CampaignTransactionHistoryLimit.Last)?.count ?: return
    Text(
        text = NDLocalization.translationFor("campaign_transactions_limit_note_text")
            .replace("{count}", count.toString()),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = textStyle
    )
}

/**
 * One history row: the screen's [StackTransactionNeoListItem] with the screen's text styles, inset
 * from the list's edges.
 */
@Composable
private fun TransactionHistoryItem(
    index: Int,
    transactionHistory: TransactionHistory,
    style: SiteStyle,
    config: CampaignConfig.TransactionsConfig,
    locale: Locale,
    calculatedBalanceTextFont: TextStyle,
    calculatedReasonTextFont: TextStyle,
    calculatedDateTextFont: TextStyle,
    dateFormat: String,
) {
    // Insets each row 16dp from the sides and 4dp above and below, so neighbouring rows are 8dp
    // apart.
    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        StackTransactionNeoListItem(
            transaction = transactionHistory,
            siteStyle = style,
            config = config,
            locale = locale,
            valueTextStyle = calculatedBalanceTextFont,
            reasonTextStyle = calculatedReasonTextFont,
            dateTextStyle = calculatedDateTextFont,
            dateFormat = dateFormat
        )
    }
}

/**
 * A row of the optional prefix, the points text and the optional suffix. Prefix and suffix are
 * resource ids that may point to a drawable or a string.
 */
@Composable
fun StackTransactionHeader(calculatedBalance: Long, config: CampaignConfig.TransactionsConfig, style: SiteStyle, locale: Locale, modifier: Modifier = Modifier) {
    val context = LocalContext.current

    val headerTextColor =
        Color(
            style.getColor(
                BackOfficeNonSuppliedConfig.instance.stackTransactionHeaderTextColor,
                context
            )
        )
    val headerTextFont = style.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.stackTransactionHeaderTextFont,
            context
        ).setColor(headerTextColor)
    // Used as the tint of prefix or suffix drawables; it plays no part in the text.
    val headerIconColor =
        BackOfficeNonSuppliedConfig.instance.stackTransactionIconColor

    Row (
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        config.headerPrefix?.let {
            StackTransactionHeaderSuffixPrefix(
                resourceId = it,
                textStyle = headerTextFont,
                iconColor = headerIconColor,
                modifier = Modifier
                    .padding(end = 8.dp)
            )
        }

        // The {points} placeholder is replaced by the balance with the locale's digit grouping,
        // e.g. 12345 becomes "12,345" for Locale.US and "12.345" for Locale.GERMANY.
        Text(
            text = NDLocalization.translationFor("campaign_transactions_points_title").replace(
                "{points}", NumberFormat.getNumberInstance(locale).format(calculatedBalance).toString()
            ),
            style = headerTextFont,
        )

        config.headerSuffix?.let {
            StackTransactionHeaderSuffixPrefix(
                resourceId = it,
                textStyle = headerTextFont,
                iconColor = headerIconColor,
                modifier = Modifier
                    .padding(start = 8.dp)
            )
        }
    }
}

/**
 * Renders one resource id as an image or as text, depending on what kind of resource the id names.
 */
@Composable
private fun StackTransactionHeaderSuffixPrefix(
    @DrawableRes @StringRes resourceId: Int,
    textStyle: TextStyle,
    iconColor: Color,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // getResourceTypeName throws for an id the resources do not know; the stack trace is printed
    // and nothing is drawn.
    val name =  try {
        context.resources.getResourceTypeName(resourceId)
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    // Resource types other than drawable and string fall through and draw nothing.
    when (name) {
        "drawable" -> {
            // The fixed 40dp size comes before the caller's modifier, so the caller's padding is
            // added to it rather than replacing it.
            Image(
                painter = painterResource(id = resourceId),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .then(modifier),
                colorFilter = ColorFilter.tint(iconColor)
            )
        }
        "string" -> {
            // Strings take the header text style, so they match the points text beside them.
            Text(
                text = stringResource(id = resourceId),
                modifier = modifier,
                style = textStyle
            )
        }
    }
}
