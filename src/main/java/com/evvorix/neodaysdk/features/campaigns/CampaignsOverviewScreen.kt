/*
 * Builds a Compose screen that lists campaigns, with pull-to-refresh, an error view and an empty
 * view. It reads the campaigns for `filter` from the view model and starts downloads of their
 * block images into `ImageCache`. It then shows the error view, the empty view or the item list,
 * in that order of priority. Pull-to-refresh, the retry button and each list item all call the
 * local `onDataRefresh`, which reports busy state to `dataLoadingListener` and sets
 * `errorOccurred` from the refresh result. The back button and refresh indicator sit in the same
 * Box and are drawn over the list.
 */
package com.evvorix.neodaysdk.features.campaigns

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.NavigateBackButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.Non200ResponseView
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.component.StackOverviewNeoListItem
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackOverviewScreenViewModel
import com.evvorix.neodaysdk.features.campaigns.stacktypemethodview.CampaignTypeFilter
import com.evvorix.neodaysdk.features.components.NoDataView
import com.evvorix.neodaysdk.features.imagecache.ImageCache
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

/**
 * Campaigns overview screen listing the campaigns matching [filter], with pull-to-refresh,
 * an error state and an empty state.
 *
 * Colors and the title font come from [BackOfficeNonSuppliedConfig]; [config] supplies the
 * optional error, empty-state and per-item placeholder images.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CampaignOverviewScreen(
    viewModel: IStackOverviewScreenViewModel,
    siteStyle: SiteStyle,
    dataLoadingListener: SDKDataLoadingListener?,
    filter: CampaignTypeFilter,
    onCampaignSelected: (StackDetailItem) -> Unit,
    onTapBackButton: () -> Unit,
    showBackButton: Boolean = true,
    config: CampaignConfig?,
    title: String?, // If provided, overrides localization
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // This is seeded from the view model's failure flag only on first composition, because
    // `remember` has no key. After that, only `onDataRefresh` changes it, so later changes to
    // `campaignsOverviewFailedToLoad` do not reach this screen.
    var errorOccurred by remember { mutableStateOf(viewModel.campaignsOverviewFailedToLoad.value) }

    // The order matters. Busy is reported first, then the error is cleared so the list or empty
    // state replaces the error view during the reload. The completion callback then ends busy and
    // sets the error flag from `response.isFailure`.
    fun onDataRefresh() {
        dataLoadingListener?.isBusyLoading(true)
        // reset error occur because of new data
        errorOccurred = false
        viewModel.onDataRefresh { response ->
            dataLoadingListener?.isBusyLoading(false)
            errorOccurred = response.isFailure
        }
    }

    // `refreshing` is always false, so the indicator springs back as soon as the gesture is
    // released. Loading progress is reported only through `dataLoadingListener`.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = false,
        { onDataRefresh() }
    )

    val screenTitleColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.campaignsScreenTitleTextColor,
            context
        )
    )

    val screenTitleTextStyle = siteStyle
        .getTextStyle(BackOfficeNonSuppliedConfig.instance.campaignsScreenTitleTextFont, context)
        .setColor(screenTitleColor)

    // The filtered list drives the image downloads, the background color and which of the three
    // list branches is shown.
    val listData = viewModel.getDisplayCampaigns(filter)

    // Use centralized localization for the screen title, unless a title is provided
    val finalTitle = title ?: NDLocalization.translationFor("campaigns_overview_title")

    if (listData.isNotEmpty()) {
        // GET all Images
        val stackInstances = listData
            .mapNotNull { it.instance }

        // For each campaign with an instance, the image at each block-definition index is
        // downloaded if one exists. `getOrNull` skips indexes past the end of `blockImages`; for
        // example, three definitions and two images download two images.
        stackInstances.forEach { stackInstance ->
            stackInstance.blockDefinitions.forEachIndexed { index, _ ->
                stackInstance.blockImages.getOrNull(index)
                    ?.let {
                        ImageCache.downloadImage(
                            it,
                            context
                        )
                    }
            }
        }
    }

    // The empty-state color is used only once a load has completed and the filtered list is empty.
    // Before the first load finishes, the default color is shown even though the list is empty.
    val backgroundColor = if (listData.isEmpty() && viewModel.campaignsOverviewWasLoaded.value) {
        Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.campaignScreenBackgroundColorEmpty,
                context
            )
        )
    } else {
        Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.campaignScreenBackgroundColorDefault,
                context
            )
        )
    }

    // Placeholder painter for the list items, if one is configured
    val resolvedPlaceholder = config?.placeholderImage?.let { painterResource(it) }

    // The caller's modifier is chained after the fill and background. Padding passed in, for
    // example, insets the content while the background still covers the whole Box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .then(modifier)
    ) {
        // The pull gesture is attached to the list itself, so it also works over the error and
        // empty items. The 32dp top padding leaves room for the back button row drawn on top.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
            contentPadding = PaddingValues(
                top = if (showBackButton) {
                    32.dp
                } else {
                    0.dp
                }
            ),
        ) {
            // The title is always the first item and has a fixed key. A blank title is replaced by
            // a 16dp spacer to keep the gap above the content.
            item(key = "ScreenTitle") {
                if (finalTitle.isNotBlank()) {
                    Text(
                        text = finalTitle,
                        modifier = Modifier.padding(16.dp),
                        style = screenTitleTextStyle
                    )
                } else {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            // The error view takes priority over the empty and list states. The empty view also
            // needs the loaded flag, so before a load completes an empty list shows nothing below
            // the title.
            if (errorOccurred) {
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                    // Retry calls the same refresh as the pull gesture, so it clears the error and
                    // reports busy state in the same way.
                    Non200ResponseView(
                        siteStyle = siteStyle,
                        title = NDLocalization.translationFor("campaigns_overview_non_200_response_title"),
                        text = NDLocalization.translationFor("campaigns_overview_non_200_response_text"),
                        buttonText = NDLocalization.translationFor("generic_retry_button_title"),
                        onClick = {
                            onDataRefresh()
                        },
                        placeholderImage = config?.errorImage
                    )
                }
            } else if (listData.isEmpty() && viewModel.campaignsOverviewWasLoaded.value) {
                item {
                    NoDataView(
                        title = NDLocalization.translationFor("campaigns_overview_no_data_title"),
                        content = NDLocalization.translationFor("campaigns_overview_no_data_text"),
                        siteStyle = siteStyle,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        headerImage = config?.noDataImage,
                        showHeaderImage = BackOfficeNonSuppliedConfig.instance.noActiveCampaignsShowHeaderImage
                    )
                }
            } else {
                // Keys must be unique within the LazyColumn. The length of stackId and ":" come
                // first, then stackId, then "i" and stackInstanceId, or "-index" when there is no
                // instance. For example, stackId "12" with no instance at index 3 gives "2:12-3".
                itemsIndexed(
                    listData, key = { index, it ->
                        "${it.template.stackId.length}:${it.template.stackId}${it.instance?.stackInstanceId?.let { id -> "i$id" } ?: "-$index"}"
                    }) { index, item ->
                    val isLastElement = listData.lastIndex == index
                    // Only the last item gets the extra 40dp, which keeps it clear of the bottom
                    // edge.
                    val paddingBottom = if (isLastElement) 40.dp else 0.dp

                    Surface(
                        modifier = Modifier
                            .padding(bottom = paddingBottom)
                            .clickable {
                                // The whole `StackDetailItem` is passed to the caller, which
                                // decides where selection leads.
                                onCampaignSelected(item)
                            },
                        color = Color.Transparent
                    ) {

                        // The placeholder painter is resolved once outside the list and shared by
                        // all items. Passing `::onDataRefresh` lets an item trigger the same
                        // screen-wide reload and error handling.
                        StackOverviewNeoListItem(
                            item,
                            viewModel,
                            siteStyle,
                            config,
                            dataLoadingListener,
                            resolvedPlaceholder,
                            ::onDataRefresh
                        )
                    }
                }
            }
        }

        // This row is placed after the LazyColumn in the Box, so it is drawn above the list at the
        // top-left with an 8dp inset.
        if (showBackButton) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 8.dp, top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                NavigateBackButton(
                    siteStyle = siteStyle,
                    onClick = onTapBackButton
                )
            }
        }

        // The indicator is the last child, so it is drawn over everything. It reads the same
        // `pullRefreshState` that the list's `pullRefresh` modifier updates.
        PullRefreshIndicator(
            modifier = Modifier.Companion.align(Alignment.Companion.TopCenter),
            refreshing = false,
            state = pullRefreshState
        )
    }
}
