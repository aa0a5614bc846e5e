/*
 * Renders a campaign's detail screen: a scrolling list of content tiles, a back button laid over
 * it, an optional delete button, and a modal bottom sheet that tiles can open.
 * CampaignDetailLayoutUtil turns the layout tiles into views, and a tile asking for a bottom sheet
 * sets currentBottomSheet and animates the sheet in. Deleting goes from the delete button to a
 * confirmation dialog, then to the view model. Success notifies the listener registry, refreshes
 * data and closes the screen, while failure shows a retry dialog. The local functions share three
 * pieces of remembered state: the current sheet, the sheet's animation state and the single dialog
 * slot.
 */
package com.evvorix.neodaysdk.components.stack.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.NavigateBackButton
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.getColor
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationAppLayout
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.TermsSheetContent
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailLayoutUtil
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.types.CampaignContentType
import com.evvorix.neodaysdk.components.stack.utils.CampaignDetailScreenListenerRegistry
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

import kotlinx.coroutines.launch

/**
 * Reads stackDetailItem.value during composition, so replacing the item in the MutableState
 * recomposes the screen with the new tiles, colours and delete visibility.
 */
@Composable
internal fun CampaignInfoScreen(
    layoutTiles: List<CampaignContentType>,
    stackDetailScreenViewModel: IStackDetailScreenViewModel,
    stackDetailItem: MutableState<StackDetailItem>,
    siteStyle: SiteStyle,
    listener: SDKDataLoadingListener?,
    onCloseButtonClick: () -> Unit,
    onCLick: (StackDetailItem) -> Unit
) {
    val context = LocalContext.current
    // The texts are resolved on each composition and captured by the dialog builders below,
    // including the failure callback of the delete request.
    val deleteAlertTitle = NDLocalization.translationFor("campaign_claimed_delete_alert_title")
    val deleteAlertMessage = NDLocalization.translationFor("campaign_claimed_delete_alert_message")
    val deleteErrorTitle = NDLocalization.translationFor("campaign_claimed_delete_error_title")
    val deleteErrorMessage = NDLocalization.translationFor("campaign_claimed_delete_error_text")
    // Chooses which sheet's content is shown. When null, the sheet holds a 1 dp placeholder box
    // instead of nothing.
    var currentBottomSheet by remember { mutableStateOf<StackDetailBottomSheet?>(null) }
    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded set, show() goes straight to the expanded state with no half-open
    // step.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // The content is set before the show animation starts, so the sheet slides in with its final
    // content.
    fun openBottomSheet(sheet: StackDetailBottomSheet) {
        currentBottomSheet = sheet
        coroutineScope.launch { bottomSheetState.show() }
    }

    // hide() suspends until the sheet is fully hidden, and only then is the content cleared.
    // Clearing it first would swap in the placeholder while the sheet is still sliding down.
    fun closeBottomSheet() {
        coroutineScope.launch {
            bottomSheetState.hide()
            currentBottomSheet = null
        }
    }

    // This is null when the template has no visualisation, no app layout or no "appLayoutHeader"
    // property, and in each of those cases the default button colours stay.
    val appLayoutHeader = stackDetailItem.value.template.visualisation
        ?.appLayout
        ?.getPropertyAs("appLayoutHeader", CampaignVisualizationAppLayout.Header::class.java)
    val buttonConfig = CircleIconButtonConfig.makeWithSiteStyle(siteStyle).apply {
        // The campaign's header layout, when present, overrides the default button colours.
        if (appLayoutHeader != null) {
            // If the header has a colour mode, its mode and tint are combined with the header's
            // hex colour. Otherwise null is passed, and only the plain hex fallback goes to
            // getColor.
            tint = Color(siteStyle.getColor( appLayoutHeader.buttonIconColorMode?.let {
                ColorStyleMode(
                    mode = it.mode,
                    tint = it.tint,
                    hex = appLayoutHeader.buttonIconColor)
            }, appLayoutHeader.buttonIconColor, context))
            backgroundColor = Color(siteStyle.getColor( appLayoutHeader.buttonBackgroundColorMode?.let {
                ColorStyleMode(
                    mode = it.mode,
                    tint = it.tint,
                    hex = appLayoutHeader.buttonBackgroundColor)
            }, appLayoutHeader.buttonBackgroundColor, context))
        }
    }

    // Only ShowBottomSheet interactions are handled. Any other interactable a tile reports is
    // ignored here.
    val contentTiles = CampaignDetailLayoutUtil.generateLayoutTiles(
        layoutTiles,
        stackDetailItem.value,
        siteStyle
    ) { interactable ->
        when (interactable) {
            is CampaignDetailInteractable.ShowBottomSheet -> {
                openBottomSheet(
                    sheet = interactable.bottomSheet,)
            }
            else -> Unit
        }
    }


    // The delete button takes its background colour from the back-office defaults rather than from
    // the campaign header.
    val buttonDeleteConfig = ContainedButtonConfig.makeWithSiteStyle(siteStyle,
        BackOfficeNonSuppliedConfig.Companion.instance.campaignInfoScreenDeleteButtonBackgroundColor)

    // A single slot holds both the confirmation dialog and the error dialog, so setting one
    // replaces the other. Null means no dialog is shown.
    var alertDialogConfig by remember {
        mutableStateOf<BasicAlertDialogConfig?>(null)
    }

    // onCLick always gets the current item first, even when there is no instance to delete. The
    // request is sent only when both the instance and its stackInstanceId are non-null, and the
    // loading indicator is switched on before the request and off in its callback.
    fun onDeleteStackInstance() {
        onCLick(stackDetailItem.value)
        val stackInstance = stackDetailItem.value.instance ?: return
        stackInstance.stackInstanceId?.let { stackInstanceId ->
            listener?.isBusyLoading(true)
            stackDetailScreenViewModel.deleteStackInstance(stackInstanceId) { result ->
                listener?.isBusyLoading(false)
                // On success the steps run in this order: other screens are notified through the
                // registry, the view model reloads its data, and then this screen closes.
                if (result.isSuccess) {
                    CampaignDetailScreenListenerRegistry.getInstance().onCampaignDeleted()
                    stackDetailScreenViewModel.onDataRefresh()
                    onCloseButtonClick()
                } else {
                    // The retry button calls onDeleteStackInstance again, which repeats the whole
                    // sequence, including a new onCLick call and the loading indicator.
                    val basicAlertDialogConfig = BasicAlertDialogConfig.makeWithSiteStyle(
                        title = deleteErrorTitle,
                        content = deleteErrorMessage,
                        context = context,
                        siteStyle = siteStyle,
                        onDismissRequest = { alertDialogConfig = null },
                        positiveButtonText = NDLocalization.translationFor("generic_retry_button_title"),
                        negativeButtonText = NDLocalization.translationFor("generic_cancel_button_title"),
                        onClickPositiveButton = {
                            onDeleteStackInstance()
                        },
                        onClickNegativeButton = { alertDialogConfig = null }
                    )
                    alertDialogConfig = basicAlertDialogConfig
                }
            }
        }
    }

    // Pressing the delete button only shows this confirmation. Deletion starts from the dialog's
    // positive button.
    fun confirmDeleteStackInstance() {
        val basicAlertDialogConfig = BasicAlertDialogConfig.makeWithSiteStyle(
            title = deleteAlertTitle,
            content = deleteAlertMessage,
            context = context,
            siteStyle = siteStyle,
            onDismissRequest = { alertDialogConfig = null },
            positiveButtonText = NDLocalization.translationFor("generic_delete_button_title"),
            negativeButtonText = NDLocalization.translationFor("generic_cancel_button_title"),
            onClickPositiveButton = {
                onDeleteStackInstance()
            },
            onClickNegativeButton = { alertDialogConfig = null }
        )
        alertDialogConfig = basicAlertDialogConfig
    }

    // The dialog is composed outside the sheet layout whenever the slot holds a config, and it
    // disappears once the slot is set back to null.
    alertDialogConfig?.let { config -> BasicAlertDialog(config) }

    // With sheet gestures disabled, the sheet can't be dragged shut. The sheet's own onClose,
    // through closeBottomSheet, hides it and clears the current sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            currentBottomSheet?.let { sheet ->
                BottomSheetContent(
                    stackDetailItem = stackDetailItem.value,
                    sheet = sheet,
                    siteStyle = siteStyle,
                    onClose = {
                        closeBottomSheet()
                    }
                )
            } ?: Box(modifier = Modifier.height(height = 1.dp))
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = bottomSheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        sheetBackgroundColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.Companion.instance.bottomSheetBackgroundColor, context))
    ) {
        // Children of this Box are drawn in order, so the back-button Row declared after the
        // Column sits on top of the scrolling content.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color(siteStyle.getColor(
                BackOfficeNonSuppliedConfig.Companion.instance.campaignInfoScreenBackgroundColor,
                context)))) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                // The delete button appears only for a non-grouped campaign whose instance is
                // marked deletable. A null instance counts as not deletable.
                val delete = !stackDetailItem.value.isGroupedCampaign() && stackDetailItem.value.instance?.isDeletable == true
                // weight(1f) gives the list all height left over above the delete button. Without
                // the button, the list gets the same 40 dp bottom space that the button's padding
                // would give.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentPadding = if (delete)
                        PaddingValues(0.dp)
                    else
                        PaddingValues(bottom = 40.dp)
                ) {
                    // Each generated tile draws itself. Its click handling was wired when
                    // generateLayoutTiles was called.
                    items(contentTiles) { view ->
                        view.Display()
                    }
                }
                if (delete) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // The button's own padding leaves a 24 dp margin at the top and sides and
                        // 40 dp at the bottom.
                        ContainedButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 24.dp,
                                        top = 24.dp,
                                        end = 24.dp,
                                        bottom = 40.dp
                                    ),
                                text = NDLocalization.translationFor("generic_delete_button_title"),
                                onClick = {
                                    confirmDeleteStackInstance()
                                },
                            config = buttonDeleteConfig
                        )
                    }

                }
            }

            // Aligned to the top start corner with 16 dp padding, this Row keeps the back button
            // in place while the list scrolls beneath it.
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(all = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The same close callback also runs after a successful delete.
                NavigateBackButton(config = buttonConfig, onClick = onCloseButtonClick)
            }
        }
    }
}


/**
 * Only TermsBottomSheet has real content, built from the item's template. Every other sheet value
 * gets the 1 dp placeholder, like the null case in ModalBottomSheetLayout.
 */
@Composable
private fun BottomSheetContent(
    stackDetailItem: StackDetailItem,
    sheet: StackDetailBottomSheet,
    siteStyle: SiteStyle,
    onClose: () -> Unit,
) {
    when (sheet) {
        StackDetailBottomSheet.TermsBottomSheet -> TermsSheetContent(
            stackTemplate = stackDetailItem.template,
            siteStyle = siteStyle,
            onClose = onClose
        )
        else -> Box(modifier = Modifier.height(height = 1.dp))
    }
}
