/*
 * Lays out the campaign detail body in a full-size column and hands the current stack detail item
 * to CampaignDetailScreenContent, along with the style, config, server time and callbacks it
 * needs. When the content asks for a bottom sheet, the lambda only supplies which sheet;
 * onShowBottomSheet receives it together with the view model, the item state, the loading
 * listener, the refresh and open-sheet callbacks, the error strings, the context and the two
 * shared states for the alert dialog and QR input data. Those shared states are passed in from
 * outside rather than created here.
 */
package com.evvorix.neodaysdk.components.stack.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenViewModel
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig
import com.evvorix.neodaysdk.features.servertime.ServerDateTime
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

/**
 * The content gets only the current non-null item, while onShowBottomSheet gets the whole
 * stackDetailItem state object, so it reads whatever value the state holds when a sheet is
 * requested rather than the value from this composition. serverDateTime is passed on as state too,
 * not unwrapped.
 */
@Composable
internal fun CampaignDetailScreenInnerPadding(
    innerPadding: PaddingValues,
    stackDetailScreenViewModel: IStackDetailScreenViewModel,
    stackDetailItem: MutableState<StackDetailItem?>,
    siteStyle: SiteStyle,
    campaignConfig: CampaignConfig,
    serverDateTime: MutableState<ServerDateTime?>,
    stackTypeMethodView: @Composable () -> Unit,
    onCloseButtonClick: () -> Unit,
    dataLoadingListener: SDKDataLoadingListener,
    onDataRefresh: () -> Unit,
    deepLinkHandler: (deepLink: DeepLink) -> Unit,
    openSheet: (StackDetailBottomSheet) -> Unit,
    errorTitle: String,
    errorMsg: String,
    context: Context,
    alertDialogConfigDelegate: MutableState<BasicAlertDialogConfig?>,
    qrUppcInputBottomSheetDataDelegate: MutableState<Map<String, String>?>,
) {
    // Only the bottom inset from innerPadding is applied, and the top and side insets are not used
    // here. The column fills the available space and stacks its children from the top-left, so
    // short content leaves empty space below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = innerPadding.calculateBottomPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Reading stackDetailItem.value here makes this block recompose whenever the item changes.
        // Nothing is drawn while it is null.
        CampaignDetailScreenContent(
            stackDetailScreenViewModel = stackDetailScreenViewModel,
            stackDetailItem = stackDetailItem.value ?: return@Column,
            siteStyle = siteStyle,
            config = campaignConfig,
            serverDateTime = serverDateTime,
            stackTypeMethodView = stackTypeMethodView,
            showBottomSheet = {stackDetailBottomSheet ->
                onShowBottomSheet(
                    stackDetailScreenViewModel = stackDetailScreenViewModel,
                    stackDetailItem = stackDetailItem,
                    openSheet = openSheet,
                    dataLoadingListener = dataLoadingListener,
                    onDataRefresh = onDataRefresh,
                    errorTitle = errorTitle,
                    errorMsg = errorMsg,
                    context = context,
                    siteStyle = siteStyle,
                    alertDialogConfigDelegate = alertDialogConfigDelegate,
                    qrUppcInputBottomSheetDataDelegate = qrUppcInputBottomSheetDataDelegate,
                    stackDetailBottomSheet = stackDetailBottomSheet
                )
            },
            onCloseButtonClick = onCloseButtonClick,
            listener = dataLoadingListener,
            onDataRefresh = onDataRefresh,
            deepLinkHandler = deepLinkHandler
        )
    }
}
