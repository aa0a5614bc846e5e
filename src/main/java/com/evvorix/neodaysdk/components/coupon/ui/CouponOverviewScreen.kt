/*
 * Renders a pull-to-refresh list of coupon slips whose contents, pending delete and fetched flag
 * all come from ICouponScreenViewModel. Loading goes through the local loadCouponSlips helper. It
 * sets a busy flag, notifies the optional SDKDataLoadingListener and records failure in
 * errorOccurred, which swaps the list for an error view with retry. Deleting a slip sets a pending
 * slip on the view model. While that slip is non-null an indefinite snackbar offers undo, and the
 * snackbar data captured by the host is dismissed once it clears. Item and back-button taps notify
 * the view model before calling the caller's callbacks.
 */
package com.evvorix.neodaysdk.components.coupon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.coupon.CouponConfig
import com.evvorix.neodaysdk.components.coupon.ui.component.CouponSlipOverviewItem
import com.evvorix.neodaysdk.components.coupon.viewmodel.ICouponScreenViewModel
import com.evvorix.neodaysdk.components.extensions.NavigateBackButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.Non200ResponseView
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.features.components.NoDataView
import com.evvorix.neodaysdk.features.components.Snackbar
import com.evvorix.neodaysdk.features.servertime.ServerDateTime
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import kotlinx.coroutines.launch

/**
 * serverDateTime, dateFormat and placeholderImage are only forwarded to each item. When title is
 * null, a localized default is used instead.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CouponOverviewScreen(
    couponScreenViewModel: ICouponScreenViewModel,
    serverDateTime: MutableState<ServerDateTime?>,
    dateFormat: String,
    showBackButton: Boolean,
    dataLoadingListener: SDKDataLoadingListener?,
    onTapCouponDetails: (String) -> Unit,
    onTapBackButton: () -> Unit,
    siteStyle: SiteStyle,
    config: CouponConfig?,
    title: String?,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Holds the SnackbarData last handed to the SnackbarHost content lambda (set below), so the
    // else branch of the pending-delete check can dismiss the undo snackbar once no delete is
    // pending.
    val snackbarState = remember { mutableStateOf<SnackbarData?>(null) }
    val errorOccurred = remember { mutableStateOf(false) }
    // Read only by the per-item load request, which skips a fetch while one is running.
    // Pull-to-refresh and the retry button call loadCouponSlips without checking it.
    val isLoadingCouponSlips = remember { mutableStateOf(false) }

    // Null when config or its placeholderImage is null, in which case items receive a null
    // painter.
    val placeholderImage = config?.placeholderImage?.let { painterResource(it) }

    // Pending delete snack bar
    val pendingDeleteSlip = couponScreenViewModel.pendingDeleteCouponSlip
    if (pendingDeleteSlip != null) {
        val pendingDeleteCouponMessageText = NDLocalization.translationFor("coupon_deleted_text")
        val pendingDeleteCouponButtonText = NDLocalization.translationFor("coupon_deleted_button_title")

        // Keyed on the slip id, so the snackbar is launched once per pending slip rather than on
        // every recomposition. The launch runs in coroutineScope, not the effect's own scope, so a
        // key change does not cancel a snackbar already showing.
        LaunchedEffect(pendingDeleteSlip.id) {
            coroutineScope.launch {
                // Suspends until the user taps the action or the snackbar is dismissed. Indefinite
                // means it never times out on its own.
                val snackbarResult = snackbarHostState.showSnackbar(
                    message = pendingDeleteCouponMessageText,
                    actionLabel = pendingDeleteCouponButtonText,
                    duration = SnackbarDuration.Indefinite
                )

                // Only the undo action reaches the view model. A dismissal, whether from the else
                // branch below or from a new delete tap, does nothing here.
                when (snackbarResult) {
                    SnackbarResult.ActionPerformed -> {
                        couponScreenViewModel.onTappedUndoDelete()
                    }
                    SnackbarResult.Dismissed -> {}
                }
            }
        }
    } else {
        // Runs on every recomposition without a pending slip. It closes an undo snackbar that is
        // still showing after the view model cleared the pending delete.
        snackbarState.value?.dismiss()
    }

    // This variable holds our coupon slips for main UI lazy column
    val couponSlipList = couponScreenViewModel.displayCoupons

    val titleColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.couponsScreenTitleTextColor, context))
    val titleStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.couponsScreenTitleTextFont, context).setColor(titleColor)
    val backgroundColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.couponsScreenBackgroundColorDefault, context))
    // The header shows if the config flag is set or slips exist. For example, with the flag false
    // and an empty list, the header is hidden, even while the error view is shown.
    val showTitle = BackOfficeNonSuppliedConfig.instance.couponOverviewEmptyShowTitle || (couponSlipList.isNotEmpty())

    // This local function is recreated on each recomposition. Its callback clears both busy
    // indicators before deciding between success and error.
    fun loadCouponSlips() {
        isLoadingCouponSlips.value = true
        dataLoadingListener?.isBusyLoading(true)

        couponScreenViewModel.getCouponSlips { result ->
            dataLoadingListener?.isBusyLoading(false)
            isLoadingCouponSlips.value = false

            // Any non-success result sets errorOccurred, which keeps the error view in place of
            // the list until a later load succeeds.
            if (result.isSuccess) {
                errorOccurred.value = false
            } else {
                errorOccurred.value = true
            }
        }
    }

    // refreshing is fixed to false, so the indicator does not spin for the duration of the load.
    // Busy state is reported only through dataLoadingListener and isLoadingCouponSlips.
    val pullRefreshState = rememberPullRefreshState(
        false,
        { loadCouponSlips() }
    )

    // A caller-supplied blank title is kept as is, and the header check below then hides it.
    val resolvedTitle = title ?: NDLocalization.translationFor("coupons_overview_title")

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .pullRefresh(pullRefreshState)
            .then(modifier)
    ) {
        // The maximum zIndex draws the indicator above the list and the back-button row, even
        // though those are declared in the same Box.
        PullRefreshIndicator(
            refreshing = false,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .zIndex(Float.MAX_VALUE)
        )

        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The 32.dp top padding leaves room for the back-button row, which is drawn over the
            // list rather than above it.
            val listTopContentPadding = if (showBackButton) { 32.dp } else { 0.dp }
            LazyColumn(contentPadding = PaddingValues(top = listTopContentPadding)) {
                if (showTitle && resolvedTitle.isNotBlank()) {
                    item {
                        Spacer(modifier = Modifier.height(24.dp))
                        Text(text = resolvedTitle, modifier = Modifier.padding(start = 14.dp), style = titleStyle)
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }

                // Order of precedence: error beats data, and data beats the empty view. The empty
                // view appears only after couponsFetched is true, so nothing shows before the
                // first fetch completes.
                if (errorOccurred.value) {
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                        val errorTitle = NDLocalization.translationFor("coupons_overview_non_200_response_title")
                        val errorText = NDLocalization.translationFor("coupons_overview_non_200_response_text")
                        val buttonTitle = NDLocalization.translationFor("generic_retry_button_title")

                        Non200ResponseView(siteStyle, errorTitle, errorText, buttonTitle, { loadCouponSlips() }, Modifier, config?.errorImage)
                    }
                } else if (couponSlipList.isNotEmpty()) {
                    // Items are keyed by slip id so item state follows each slip when others are
                    // removed. LazyColumn rejects duplicate keys, so ids must be unique within the
                    // list.
                    items(couponSlipList.size, key = { couponSlipList[it].id }) { index ->
                        val item = couponSlipList[index]
                        // Only the final slip gets extra bottom space. For example, with 5 slips
                        // lastIndex is 4, so index 4 gets 40.dp and the others get 0.dp.
                        val bottomPadding = if (couponSlipList.lastIndex == index) { 40.dp } else { 0.dp }

                        Surface(
                            modifier = Modifier.padding(bottom = bottomPadding),
                            color = Color.Transparent
                        ) {
                            CouponSlipOverviewItem(
                                item,
                                siteStyle,
                                serverDateTime,
                                dateFormat,
                                placeholderImage,
                                32.dp,
                                ContentScale.Fit,
                                {
                                    // On tapped coupon card
                                    couponScreenViewModel.onTappedCouponItem(item)

                                    // The slip is marked as read only when it is unread, and
                                    // before the caller navigates with its id.
                                    if (!item.isRead) {
                                        couponScreenViewModel.markCouponAsRead(item.id)
                                    }

                                    onTapCouponDetails(item.id)
                                },
                                {
                                    // On tapped delete
                                    snackbarHostState.currentSnackbarData?.dismiss()
                                    couponScreenViewModel.onTappedDelete(item)
                                },
                                {
                                    // The item's load request is ignored while a fetch is already
                                    // in progress.
                                    if (!isLoadingCouponSlips.value) {
                                        loadCouponSlips()
                                    }
                                }
                            )
                        }
                    }
                } else if (couponScreenViewModel.couponsFetched.value) {
                    item {
                        val noDataTitle = NDLocalization.translationFor("coupons_overview_no_data_title")
                        val noDataText = NDLocalization.translationFor("coupons_overview_no_data_text")

                        NoDataView(noDataTitle, noDataText, siteStyle, Modifier.padding(horizontal = 16.dp), config?.noDataImage)
                    }
                }
            }
        }

        if (showBackButton) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 8.dp, top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The view model is told about the back tap before the caller's navigation
                // callback runs.
                NavigateBackButton(siteStyle = siteStyle) {
                    couponScreenViewModel.onTappedBackButton()
                    onTapBackButton()
                }
            }
        }

        SnackbarHost(
            snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // Recorded during composition each time the host renders a snackbar, so snackbarState
            // tracks the one currently displayed.
            snackbarState.value = it
            Snackbar(it, siteStyle)
        }
    }
}
