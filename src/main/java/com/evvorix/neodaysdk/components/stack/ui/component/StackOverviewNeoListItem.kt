/*
 * Renders one card of a stack overview list: a thumbnail background, a gradient overlay with
 * title, subtitle and collected-stamp counter, an optional claim or delete strip, and a block
 * stamp image in the top corner. Colors, fonts and shapes come from SiteStyle lookups keyed by
 * BackOfficeNonSuppliedConfig.instance. The claim and delete actions are top-level functions: they
 * toggle the loading listener, call the view model, and refresh the list on success. On failure
 * they write a retry/cancel dialog config into a MutableState owned by the composable, which shows
 * BasicAlertDialog while that state is non-null. Retry re-enters the same function with the same
 * arguments.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import android.content.Context
import android.webkit.URLUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization.Companion.translationFor
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.StackType
import com.evvorix.neodaysdk.components.stack.model.stackType
import com.evvorix.neodaysdk.components.stack.ui.CampaignSubtitleType
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackOverviewScreenViewModel
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.skydoves.landscapist.CircularReveal
import com.skydoves.landscapist.glide.GlideImage

/**
 * Builds the card from flags derived up front: grouped campaigns get neither action, and a
 * deletable item has a dimmed thumbnail, no stamp counter, no block stamp and a delete strip. The
 * claim and delete flags are computed independently, so an item that is both claimable and
 * deletable shows both strips.
 */
@Composable
internal fun StackOverviewNeoListItem(
    stackDetailItem: StackDetailItem,
    viewModel: IStackOverviewScreenViewModel,
    siteStyle: SiteStyle,
    config: CampaignConfig?,
    dataLoadingListener: SDKDataLoadingListener?,
    thumbnailPlaceholder: Painter?,
    onDataRefresh: () -> Unit,
) {
    val context = LocalContext.current
    // Shared dialog slot for the claim and delete flows. The action callbacks write a config into
    // it to open a dialog and write null to close it. Remembering it keeps an open dialog alive
    // across recompositions instead of resetting it to null.
    val alertDialogConfig = remember { mutableStateOf<BasicAlertDialogConfig?>(null) }

    // Texts are resolved during composition and passed as plain strings, so a retry reuses the
    // same title and message it was first given.
    val claimErrorTitle = translationFor("campaign_claim_error_title")
    val claimErrorMessage = translationFor("campaign_claim_error_text")
    val deleteCampaignTitle = translationFor("campaign_claimed_delete_alert_title")
    val deleteCampaignMessage = translationFor("campaign_claimed_delete_alert_message")
    val deleteCampaignErrorTitle = translationFor("campaign_claimed_delete_error_title")
    val deleteCampaignErrorMessage = translationFor("campaign_claimed_delete_error_text")

    //Visual Config
    // Colors and fonts
    val cardBackgroundColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.overviewItemBackgroundColor,
            context
        )
    )
    val titleColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.overviewItemTitleColor, context))
    val titleStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.overviewItemTitleFont, context)
        .setColor(titleColor)
    // With no campaign config, the subtitle falls back to the instruction variant.
    val subtitleType = config?.campaignSubtitleType ?: CampaignSubtitleType.Instruction()

    // Pick color & font based on which text will be shown
    val subtitleColorKey: ColorStyleMode
    val subtitleFontKey: TypographyStyleMode
    // Any subtitle type other than StartEndPeriod, including variants not listed here, uses the
    // instruction color and font keys.
    when (subtitleType) {
        is CampaignSubtitleType.Instruction -> {
            subtitleColorKey = BackOfficeNonSuppliedConfig.instance.overviewItemInstructionColor
            subtitleFontKey  = BackOfficeNonSuppliedConfig.instance.overviewItemInstructionFont
        }
        is CampaignSubtitleType.StartEndPeriod -> {
            subtitleColorKey = BackOfficeNonSuppliedConfig.instance.overviewItemPeriodColor
            subtitleFontKey  = BackOfficeNonSuppliedConfig.instance.overviewItemPeriodFont
        }
        else -> {
            subtitleColorKey = BackOfficeNonSuppliedConfig.instance.overviewItemInstructionColor
            subtitleFontKey  = BackOfficeNonSuppliedConfig.instance.overviewItemInstructionFont
        }
    }

    val subtitleColor = Color(siteStyle.getColor(subtitleColorKey, context))
    val subtitleStyle = siteStyle.getTextStyle(subtitleFontKey, context).setColor(subtitleColor)

    // A grouped campaign forces both action flags to false, whatever its instance reports.
    val isGroupedCampaign = stackDetailItem.isGroupedCampaign()
    // Claimability only adds the strip if the instance also has a stackInstanceId; without one,
    // the padding still shrinks but no button appears.
    val isClaimable = !isGroupedCampaign && stackDetailItem.canShowClaimButton()
    // Elvis binds tighter than &&, so this reads as !isGroupedCampaign && (isDeletable ?:
    // false). A missing instance makes the item not deletable.
    val isDeletable = !isGroupedCampaign && stackDetailItem.instance?.isDeletable ?: false

    // The same fixed height is handed to the placeholders, so a placeholder fills the card's
    // height.
    val cardHeight = 160.dp
    // Claimable cards use 6dp vertical padding around the text row and other cards use 10dp, which
    // leaves more room for the claim strip below it.
    val paddingVertical = if (isClaimable) 6.dp else 10.dp
    // For example, a claimable card gets a 34dp stamp icon and a plain card gets 47dp. Deletable
    // cards also map to 34dp, but they never show the stamp.
    val stampCounterIconSize = if (isClaimable || isDeletable) 34.dp else 47.dp

    // The top 40% stays transparent, then the gradient darkens to 80% black at the bottom edge,
    // where the title and subtitle are drawn.
    val gradientBrush = Brush.verticalGradient(
        0.4f to Color.Transparent,
        1.0f to Color.Black.copy(alpha = 0.8f)
    )

    // The dialog is composed whenever the shared state holds a config and disappears as soon as a
    // callback sets it to null.
    alertDialogConfig.value?.let {
        BasicAlertDialog(config = it)
    }

    // The 14dp and 7dp padding is applied before the shadow, so the shadowed, rounded surface is
    // inset within the list row. A shadow with a shape also clips by default, so the background
    // after it gets the 14dp rounded corners.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .height(cardHeight)
            .padding(horizontal = 14.dp, vertical = 7.dp)
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(14.dp)
            )
            .background(cardBackgroundColor),
    ) {

        // Deletable items draw the thumbnail at 60% opacity.
        Box(modifier = Modifier.alpha(if (isDeletable) 0.6f else 1.0f)) {
            // A null or malformed thumbnail URL skips the network load and goes straight to the
            // placeholder. If no placeholder painter was given, nothing is drawn and the card
            // background shows through.
            stackDetailItem.template.thumbnail.let { url ->
                if (url != null && URLUtil.isValidUrl(url)) {
                    // Glide caches both source and transformed images on disk. The same
                    // placeholder covers both the loading and failure states, so a broken image
                    // looks like one that has not loaded.
                    GlideImage(
                        imageModel = url,
                        requestOptions = {
                            RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        },
                        circularReveal = CircularReveal(duration = 700),
                        loading = {
                            thumbnailPlaceholder?.let { painter ->
                                DefaultOverviewItemPlaceholder(
                                    painter = painter,
                                    modifier = Modifier.height(cardHeight)
                                )
                            }
                        },
                        failure = {
                            thumbnailPlaceholder?.let { painter ->
                                DefaultOverviewItemPlaceholder(
                                    painter = painter,
                                    modifier = Modifier.height(cardHeight)
                                )
                            }
                        }
                    )
                } else {
                    thumbnailPlaceholder?.let { painter ->
                        DefaultOverviewItemPlaceholder(
                            painter = painter,
                            modifier = Modifier.height(cardHeight)
                        )
                    }
                }
            }
        }

        // Bottom overlay: title, subtitle, stamp counter and the claim / delete actions
        Column(modifier = Modifier.align(Alignment.BottomStart)) {
            // weight(1F) gives the gradient area whatever height the claim or delete strip leaves
            // in the column, and contentAlignment pins the text row to its bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F)
                    .background(gradientBrush),
                contentAlignment = Alignment.BottomStart
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 14.dp,
                            vertical = paddingVertical
                        ),
                ) {
                    // The text column takes all width left after the stamp counter, and the 7dp
                    // end padding keeps the two apart.
                    Column(
                        modifier = Modifier
                            .weight(1F)
                            .padding(end = 7.dp)
                            .align(Alignment.Bottom),
                    ) {
                        Text(
                            text = stackDetailItem.template.title,
                            style = titleStyle,
                            textAlign = TextAlign.Start,
                        )

                        // The subtitle is drawn with the color and font chosen for the subtitle
                        // type resolved above.
                        StackSubtitleTypeContent(
                            stackDetailItem.template,
                            subtitleType,
                            subtitleStyle
                        )

                    }

                    // The counter is skipped for deletable items. It also renders nothing on its
                    // own for non-challenge stacks or items without an instance.
                    if (!isDeletable) {
                        StackOverviewStampCollectedCounter(
                            stackDetailItem = stackDetailItem,
                            style = siteStyle,
                            modifier = Modifier
                                .align(Alignment.Bottom)
                        )
                    }
                }
            }

            if (isClaimable) {
                // The claim button needs a stackInstanceId; a missing instance or id leaves no
                // strip at all.
                stackDetailItem.instance?.stackInstanceId?.let { stackInstanceId ->
                    StackOverviewItemClaimView(style = siteStyle) {
                        // The action runs outside composition, so it receives the dialog state,
                        // texts, context and style it needs as arguments.
                        claimStackInstance(
                            dataLoadingListener,
                            viewModel,
                            onDataRefresh,
                            alertDialogConfig,
                            claimErrorTitle,
                            claimErrorMessage,
                            context,
                            siteStyle,
                            stackInstanceId
                        )
                    }
                }
            }

            if (isDeletable) {
                // As with claiming, the delete strip appears only when the instance has an id to
                // delete.
                stackDetailItem.instance?.stackInstanceId?.let { stackInstanceId ->
                    StackOverviewItemDeleteView(style = siteStyle) {
                        deleteStackInstance(
                            alertDialogConfig,
                            deleteCampaignTitle,
                            deleteCampaignMessage,
                            context,
                            siteStyle,
                            dataLoadingListener,
                            viewModel,
                            onDataRefresh,
                            deleteCampaignErrorTitle,
                            deleteCampaignErrorMessage,
                            stackInstanceId
                        )
                    }
                }
            }
        }

        // The block stamp sits in the top-end corner, 13dp in from each edge, and uses the icon
        // size chosen above.
        if (!isDeletable) {
            StackOverviewBlockStamp(
                stackDetailItem = stackDetailItem,
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .offset((-13).dp, 13.dp),
                iconSize = stampCounterIconSize
            )
        }
    }
}


/**
 * Sets the listener busy, asks the view model to claim, and clears busy in the completion before
 * branching. Success only calls onDataRefresh and leaves the dialog state alone. Failure shows an
 * error dialog whose retry calls this function again with identical arguments. That retry runs
 * only from a button click, so repeated failures loop through the dialog, not through nested
 * calls.
 */
internal fun claimStackInstance(
    loadingListener: SDKDataLoadingListener?,
    model: IStackOverviewScreenViewModel,
    onDataRefresh: () -> Unit,
    alertConfig: MutableState<BasicAlertDialogConfig?>,
    errorTitle: String?,
    errorMessage: String,
    context: Context,
    siteStyle: SiteStyle,
    stackinstanceId: String,
) {
    // The busy flag is raised before the request, and the completion always lowers it, on success
    // and on failure alike.
    loadingListener?.isBusyLoading(true)
    model.claimStackInstance(
        stackInstanceId = stackinstanceId,
        onCompletion = { response ->
            loadingListener?.isBusyLoading(false)
            if (response.isSuccess) {
                onDataRefresh()
            } else {
                // The lambda passed positionally after siteStyle sets the state back to null, as
                // does the cancel button.
                alertConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
                    title = errorTitle,
                    content = errorMessage,
                    context = context,
                    siteStyle = siteStyle,
                    { alertConfig.value = null },
                    positiveButtonText = translationFor("generic_retry_button_title"),
                    negativeButtonText = translationFor("generic_cancel_button_title"),
                    onClickPositiveButton = {
                        claimStackInstance(
                            loadingListener,
                            model,
                            onDataRefresh,
                            alertConfig,
                            errorTitle,
                            errorMessage,
                            context,
                            siteStyle,
                            stackinstanceId
                        )
                    },
                    onClickNegativeButton = {
                        alertConfig.value = null
                    }
                )
            }
        }
    )
}

// Asks for confirmation, then deletes the stack instance
internal fun deleteStackInstance(
    alertConfig: MutableState<BasicAlertDialogConfig?>,
    title: String?,
    message: String,
    context: Context,
    siteStyle: SiteStyle,
    loadingListener: SDKDataLoadingListener?,
    model: IStackOverviewScreenViewModel,
    onDataRefresh: () -> Unit,
    errorTitle: String?,
    errorMessage: String,
    stackInstanceId: String,
) {
    // Nothing is deleted until the user confirms. Only the positive button raises the busy flag
    // and calls the view model. On failure the confirmation dialog is replaced by an error dialog.
    // Its retry calls deleteStackInstance again, so the flow is: retry, confirm again, then
    // delete. Cancel on either dialog clears the shared state.
    alertConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
        title = title,
        content = message,
        context = context,
        siteStyle = siteStyle,
        { alertConfig.value = null },
        positiveButtonText = translationFor("generic_delete_button_title"),
        negativeButtonText = translationFor("generic_cancel_button_title"),
        onClickPositiveButton = {
            loadingListener?.isBusyLoading(true)
            model.deleteStackInstance(
                stackInstanceId = stackInstanceId,
                onCompletion = { response ->
                    loadingListener?.isBusyLoading(false)
                    if (response.isSuccess) {
                        // Success leaves the shared state as it stands and reloads the list
                        // through onDataRefresh.
                        onDataRefresh()
                    } else {
                        alertConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
                            title = errorTitle,
                            content = errorMessage,
                            context = context,
                            siteStyle = siteStyle,
                            { alertConfig.value = null },
                            positiveButtonText = translationFor("generic_retry_button_title"),
                            negativeButtonText = translationFor("generic_cancel_button_title"),
                            onClickPositiveButton = {
                                deleteStackInstance(
                                    alertConfig,
                                    title,
                                    message,
                                    context,
                                    siteStyle,
                                    loadingListener,
                                    model,
                                    onDataRefresh,
                                    errorTitle,
                                    errorMessage,
                                    stackInstanceId
                                )
                            },
                            onClickNegativeButton = {
                                alertConfig.value = null
                            }
                        )
                    }
                }
            )
        },
        onClickNegativeButton = {
            alertConfig.value = null
        },
    )
}

@Composable
private fun StackOverviewStampCollectedCounter(
    stackDetailItem: StackDetailItem,
    style: SiteStyle,
    modifier: Modifier = Modifier,
) {
    // Only challenge stacks with an instance show a counter; any other item composes nothing.
    if (stackDetailItem.template.stackType != StackType.CHALLENGE) return

    val stackDetailItemInstance = stackDetailItem.instance ?: return

    val context = LocalContext.current
    // Colors and font for the collected stamps counter
    val titleColor = Color(
        style.getColor(
            BackOfficeNonSuppliedConfig.instance.overviewItemStampsCollectedTextColor,
            context
        )
    )
    val titleStyle = style.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.overviewItemStampsCollectedTextFont,
        context
    ).setColor(titleColor)

    // blockValues is indexed by the same position as blockDefinitions, so it must have at least as
    // many entries.
    val userBlocks = stackDetailItemInstance.blocks
    val definitionsSize = stackDetailItemInstance.blockDefinitions.size

    // For example, with definitions [a, b, c], values [1, 1, 2] and user blocks a=1, c=1, a
    // matches, b is missing and c has 1 instead of 2. The text reads "1/3". With no definitions it
    // reads "0/0".
    var stampCounterValue = 0

    // A stamp counts as collected when the user's block holds the defined value
    stackDetailItemInstance.blockDefinitions.forEachIndexed { index, blockDefinitionId ->

        val userBlock = userBlocks.firstOrNull { userBlock -> userBlock.blockId == blockDefinitionId }
        // If the user has several blocks with the same id, only the first one found by firstOrNull
        // is compared.
        val itemValue = stackDetailItemInstance.blockValues[index]

        if (userBlock != null && userBlock.value == itemValue) {
            stampCounterValue++
        }
    }


    // The denominator is the number of block definitions, not the number of blocks the user holds.
    Text(
        text = "${stampCounterValue}/${definitionsSize}",
        style = titleStyle,
        modifier = modifier
    )
}

@Composable
private fun StackOverviewBlockStamp(
    stackDetailItem: StackDetailItem,
    modifier: Modifier = Modifier,
    iconSize: Dp = 34.dp
) {
    // A stamp is drawn only for a challenge stack whose instance has at least one block image.
    // Only the first image is used, and it must pass URLUtil's URL check.
    if (stackDetailItem.template.stackType != StackType.CHALLENGE) return

    val blockImageUrl = stackDetailItem.instance?.blockImages?.firstOrNull() ?: return
    // The configured stamp size is truncated to whole numbers and passed to Glide's override as
    // the decode size in pixels, while iconSize sets the size shown on screen.
    val stampSize = BackOfficeNonSuppliedConfig.instance.blockStampSize

    if (!URLUtil.isValidUrl(blockImageUrl)) return

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Disk caching of all variants lets the stamp reload from cache when the list recomposes
        // or scrolls back.
        CampaignBlockImage(
            imageUrl = blockImageUrl,
            modifier = Modifier
                .size(iconSize),
            requestOptions = {
                RequestOptions()
                    .override(stampSize.width.toInt(), stampSize.height.toInt())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            },

            )
    }
}

/**
 * Draws a full-width strip with a single button that forwards clicks to onClick. The colors, font
 * and shape come from the claim keys in BackOfficeNonSuppliedConfig.
 */
@Composable
private fun StackOverviewItemClaimView(
    style: SiteStyle,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    val backgroundColor = Color(
        style.getColor(
            BackOfficeNonSuppliedConfig.instance.overviewItemClaimViewBackgroundColor,
            context
        )
    )

    val buttonBackgroundColor = Color(
        style.getColor(
            BackOfficeNonSuppliedConfig.instance.overviewItemClaimButtonBackgroundColor,
            context
        )
    )
    val buttonTextColor = Color(
        style.getColor(
            BackOfficeNonSuppliedConfig.instance.overviewItemClaimButtonTextColor,
            context
        )
    )

    val buttonTextStyle = style.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.overviewItemClaimButtonTextFont,
        context
    ).setColor(buttonTextColor)

    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = buttonBackgroundColor,
        contentColor = buttonTextColor,
    )
    val buttonShape = BackOfficeNonSuppliedConfig.instance.overviewItemClaimButtonShape

    // The strip is 47dp tall, since its vertical padding is zero. The 14dp horizontal inset lines
    // the button up with the text row above, and the background spans the full width because it is
    // set before the padding.
    val modifier = Modifier
        .fillMaxWidth()
        .background(backgroundColor)
        .padding(horizontal = 14.dp, vertical = 0.dp)
        .height(47.dp)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // elevation = null removes the button's own shadow. The 1dp content padding and 27dp
        // minimum height keep the button compact inside the 47dp strip.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = 27.dp),
            elevation = null,
            shape = buttonShape,
            colors = buttonColors,
            contentPadding = PaddingValues(1.dp),
        ) {
            Text(
                text = translationFor("campaign_claim_reward_title"),
                style = buttonTextStyle
            )
        }
    }
}

/**
 * Has the same layout as the claim strip but reads the delete color, font and shape keys and shows
 * the generic delete label. Its click starts the confirmation flow.
 */
@Composable
private fun StackOverviewItemDeleteView(
    style: SiteStyle,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    val backgroundColor = Color(
        style.getColor(
            BackOfficeNonSuppliedConfig.instance.overviewItemDeleteViewBackgroundColor,
            context
        )
    )

    val buttonBackgroundColor = Color(
        style.getColor(
            BackOfficeNonSuppliedConfig.instance.overviewItemDeleteButtonBackgroundColor,
            context
        )
    )
    val buttonTextColor = Color(
        style.getColor(
            BackOfficeNonSuppliedConfig.instance.overviewItemDeleteButtonTextColor,
            context
        )
    )

    val buttonTextStyle = style.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.overviewItemDeleteButtonTextFont,
        context
    )
        .setColor(buttonTextColor)

    val buttonShape = BackOfficeNonSuppliedConfig.instance.overviewItemDeleteButtonShape

    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = buttonBackgroundColor,
        contentColor = buttonTextColor,
    )

    val modifier = Modifier
        .fillMaxWidth()
        .background(backgroundColor)
        .padding(horizontal = 14.dp, vertical = 0.dp)
        .height(47.dp)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = 27.dp),
            elevation = null,
            shape = buttonShape,
            colors = buttonColors,
            contentPadding = PaddingValues(1.dp),
        ) {
            Text(
                text = translationFor("generic_delete_button_title"),
                style = buttonTextStyle
            )
        }
    }
}


/**
 * Draws the fallback thumbnail cropped to fill the bounds from the modifier, trimming whatever
 * overflows.
 */
@Composable
private fun DefaultOverviewItemPlaceholder(
    painter: Painter,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painter,
        contentDescription = "",
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}
