/*
 * Renders a campaign detail screen: a full-size background layer, a weighted content area, a
 * bottom input area and a top row laid over them with a back button, optional header and action
 * buttons. A layout planner from CampaignTypeAppLayoutRegistry builds the views for the item and
 * reports user interactions back through a callback, which routes them to deep links, bottom
 * sheets, or the claim and delete helpers. Those helpers are plain functions that talk to the
 * screen only through a remembered MutableState of BasicAlertDialogConfig: setting it shows a
 * dialog, and null hides it. Claim and delete both mark the listener busy, call the view model
 * asynchronously, refresh data on success and show a retry dialog on failure.
 */
package com.evvorix.neodaysdk.components.stack.ui.screens

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.extensions.NavigateBackButton
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.getColor
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.MultipleInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.registry.InputMethodFactoryRegistry
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.StackInstance
import com.evvorix.neodaysdk.components.stack.model.StackType
import com.evvorix.neodaysdk.components.stack.model.toStackInstanceBlocks
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationAppLayout
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet
import com.evvorix.neodaysdk.components.stack.ui.component.StackDetailInputType
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.plans.registry.CampaignTypeAppLayoutRegistry
import com.evvorix.neodaysdk.components.stack.utils.InputMethodState
import com.evvorix.neodaysdk.components.stack.utils.InputMethodStateUtil
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenViewModel
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig
import com.evvorix.neodaysdk.features.servertime.ServerDateTime
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.evvorix.neodaysdk.util.NDButtonType
import com.evvorix.neodaysdk.views.NeoDayView

/**
 * Composes the detail screen for one StackDetailItem; every campaign action from the layout or the
 * input area ends in the view model, onDataRefresh, a bottom sheet or an alert held in
 * alertDialogConfig.
 */
@Composable
internal fun CampaignDetailScreenContent(
    stackDetailScreenViewModel: IStackDetailScreenViewModel,
    stackDetailItem: StackDetailItem,
    siteStyle: SiteStyle,
    config: CampaignConfig?,
    serverDateTime: MutableState<ServerDateTime?>,
    stackTypeMethodView: (@Composable () -> Unit)? = null,
    showBottomSheet: (StackDetailBottomSheet) -> Unit,
    onCloseButtonClick: () -> Unit,
    listener: SDKDataLoadingListener?,
    onDataRefresh: () -> Unit,
    deepLinkHandler: ((DeepLink) -> Unit)?
) {
    // Read here during composition because onClaimStackInstance and onDeleteStackInstance are not
    // composable and cannot read LocalContext themselves.
    val context  = LocalContext.current

    // These texts are looked up on every recomposition and passed by value into the helpers, which
    // build their dialogs from them.
    val campaignClaimedDeleteAlertTitle = NDLocalization.translationFor("campaign_claimed_delete_alert_title")
    val campaignClaimedDeleteAlertText = NDLocalization.translationFor("campaign_claimed_delete_alert_message")
    val campaignClaimErrorTitle = NDLocalization.translationFor("campaign_claim_error_title")
    val campaignClaimErrorText = NDLocalization.translationFor("campaign_claim_error_text")
    val campaignClaimedDeleteErrorTitle = NDLocalization.translationFor("campaign_claimed_delete_error_title")
    val campaignClaimedDeleteErrorText = NDLocalization.translationFor("campaign_claimed_delete_error_text")
    // Remembered so the dialog survives recomposition; null means no dialog. The helpers write it
    // and each dismiss or cancel callback resets it to null.
    val alertDialogConfig: MutableState<BasicAlertDialogConfig?> = remember { mutableStateOf(null) }

    // The planner is created on each recomposition, not remembered; its lambda receives every
    // interaction raised by the generated views.
    val appLayout = CampaignTypeAppLayoutRegistry.instance.makeLayoutPlanner(stackDetailItem) {
        when (it) {
            is CampaignDetailInteractable.DeepLinkHandler -> {
                // When no deepLinkHandler is supplied, deep-link interactions are dropped.
                deepLinkHandler?.invoke(it.deepLink)
            }
            is CampaignDetailInteractable.ClaimStackInstance -> {
                // Claims the instance carried by the interaction, which may differ from
                // stackDetailItem.instance.
                onClaimStackInstance(
                    listener,
                    stackDetailScreenViewModel,
                    onDataRefresh,
                    campaignClaimErrorTitle,
                    campaignClaimErrorText,
                    context,
                    siteStyle,
                    alertDialogConfig,
                    it.stackInstance
                )
            }
            is CampaignDetailInteractable.ShowBottomSheet -> {
                // The bottom sheet is built by the layout and only forwarded to the host here.
                showBottomSheet(it.bottomSheet)
            }
            // Carries no payload, so the delete helper works on stackDetailItem.instance.
            CampaignDetailInteractable.DeleteCampaign -> {
                onDeleteStackInstance(
                    stackDetailItem,
                    campaignClaimedDeleteAlertTitle,
                    campaignClaimedDeleteAlertText,
                    context,
                    siteStyle,
                    alertDialogConfig,
                    listener,
                    stackDetailScreenViewModel,
                    onDataRefresh,
                    onCloseButtonClick,
                    campaignClaimedDeleteErrorTitle,
                    campaignClaimedDeleteErrorText
                )
            }
        }
    }

    // Built before the Box so the same list is passed to the top row below.
    val actionButtons = appLayout.makeActionButtons()

    // get the background colors from the back office config
    val backgroundColor = Color(siteStyle.getColor(
        BackOfficeNonSuppliedConfig.instance.detailScreenBackgroundColor,
        context
    ))
    // Painted only behind the bottom input column, not behind the content area.
    val bottomSheetBackgroundColor = Color(siteStyle.getColor(
        BackOfficeNonSuppliedConfig.instance.bottomSheetBackgroundColor,
        context
    ))

    // Emitted whenever the state holds a config; writing alertDialogConfig from a helper triggers
    // recomposition, which shows or removes the dialog.
    alertDialogConfig.value?.let { alertConfig ->
        BasicAlertDialog(
            alertConfig
        )
    }

    // Children are stacked in order, so the background view is drawn first and the top row last,
    // on top of the content.
    Box(
        modifier = Modifier
            .background(backgroundColor)
    ) {

        // A null background view leaves only the back-office background colour.
        appLayout.makeBackgroundView()?.Display(siteStyle, Modifier.fillMaxSize())

        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // weight(1f) gives the content whatever height remains after the input column below
            // has been measured at its own size.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // A null content view leaves this area empty but still takes up the space.
                appLayout.makeContentView()?.Display(siteStyle, Modifier.fillMaxSize())
            }

            // Sizes to its content, so with no input button it takes no height beyond what
            // stackTypeMethodView draws.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(bottomSheetBackgroundColor)
            ) {
                // onConfigured(false) is the signal to draw stackTypeMethodView inside this column
                // instead of an input button.
                AddInputMethodButton(
                    item = stackDetailItem,
                    model = stackDetailScreenViewModel,
                    style = siteStyle,
                    serverDateTime = serverDateTime,
                    showBottomSheet = showBottomSheet,
                    onClickClaimButton = {
                        onClaimStackInstance(
                            listener,
                            stackDetailScreenViewModel,
                            onDataRefresh,
                            campaignClaimErrorTitle,
                            campaignClaimErrorText,
                            context,
                            siteStyle,
                            alertDialogConfig,
                            it
                        )
                    },
                    onConfigured = {
                        if (!it) {
                            // when no input method was configured, show the stack type method view
                            stackTypeMethodView?.invoke()
                        }
                    },
                    onDataRefresh = onDataRefresh
                )
            }
        }

        // Laid over the content at the top-start corner with 16dp padding, so it scrolls or moves
        // with nothing below it.
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Uses the host-supplied button factory when one exists, else a styled default.
            MakeBackButton(stackDetailItem, config, siteStyle, onCloseButtonClick)

            // add a header content view if any, else use a spacer
            appLayout.makeHeaderView()?.let { headerView ->
                Column(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    // The header takes the space between the back button and the action buttons;
                    // without one, the Spacer holds that space so the action buttons stay at the
                    // end.
                    headerView.Display(siteStyle, Modifier)
                }
            } ?: Spacer(
                modifier = Modifier
                    .weight(1f)
            )

            // Drawn after the weighted header or spacer, so the buttons sit at the right edge of
            // the row.
            MakeActionButtons(actionButtons, siteStyle)
        }
    }
}

/**
 * Shows a delete confirmation for the item's current instance; does nothing when the instance or
 * its stackInstanceId is null. Confirming marks the listener busy, deletes through the view model,
 * then either refreshes the data or replaces the dialog with an error dialog. Retry there calls
 * this function again, which shows the confirmation once more before a second attempt, so the user
 * confirms each try.
 */
internal fun onDeleteStackInstance(
    stackDetailItem: StackDetailItem,
    campaignClaimedDeleteAlertTitle: String,
    campaignClaimedDeleteAlertText: String,
    context: Context,
    siteStyle: SiteStyle,
    alertDialogConfig: MutableState<BasicAlertDialogConfig?>,
    listener: SDKDataLoadingListener?,
    stackDetailScreenViewModel: IStackDetailScreenViewModel,
    onDataRefresh: () -> Unit,
    onCloseButtonClick: () -> Unit,
    campaignClaimedDeleteErrorTitle: String,
    campaignClaimedDeleteErrorText: String
) {
    stackDetailItem.instance?.let { stackInstance ->
        stackInstance.stackInstanceId?.let { stackInstanceId ->
            val deleteCampaignButtonTitle = NDLocalization.translationFor("generic_delete_button_title")
            // The same cancel text is used for both the confirmation and the error dialog.
            val cancelCampaignButtonTitle = NDLocalization.translationFor("generic_cancel_button_title")

            // Only sets state; the dialog appears when CampaignDetailScreenContent recomposes and
            // reads alertDialogConfig.
            alertDialogConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
                title = campaignClaimedDeleteAlertTitle,
                content = campaignClaimedDeleteAlertText,
                context = context,
                siteStyle = siteStyle,
                onDismissRequest = { alertDialogConfig.value = null },
                positiveButtonText = deleteCampaignButtonTitle,
                negativeButtonText = cancelCampaignButtonTitle,
                onClickPositiveButton = {
                    listener?.isBusyLoading(true)

                    stackDetailScreenViewModel.deleteStackInstance(stackInstanceId) { result: Result<Boolean> ->
                        listener?.isBusyLoading(false)
                        // Only the Result success flag is checked; the Boolean it carries is not
                        // read.
                        if (result.isSuccess) {
                            onDataRefresh()
                        } else {
                            // show the alert dialog with the error message
                            val retryButtonTitle = NDLocalization.translationFor("generic_retry_button_title")
                            val cancelButtonTitle = NDLocalization.translationFor("generic_cancel_button_title")
                            // Overwrites the confirmation config, so only the error dialog is
                            // visible afterwards.
                            alertDialogConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
                                title = campaignClaimedDeleteErrorTitle,
                                content = campaignClaimedDeleteErrorText,
                                context = context,
                                siteStyle = siteStyle,
                                onDismissRequest = { alertDialogConfig.value = null },
                                positiveButtonText = retryButtonTitle,
                                negativeButtonText = cancelButtonTitle,
                                onClickPositiveButton = {
                                    onDeleteStackInstance(
                                        stackDetailItem,
                                        campaignClaimedDeleteAlertTitle,
                                        campaignClaimedDeleteAlertText,
                                        context,
                                        siteStyle,
                                        alertDialogConfig,
                                        listener,
                                        stackDetailScreenViewModel,
                                        onDataRefresh,
                                        onCloseButtonClick,
                                        campaignClaimedDeleteErrorTitle,
                                        campaignClaimedDeleteErrorText
                                    )
                                },
                                onClickNegativeButton = { alertDialogConfig.value = null }
                            )
                        }
                    }
                },
                onClickNegativeButton = { alertDialogConfig.value = null }
            )
        }
    }
}

/**
 * Claims the given instance and does nothing when the instance or its stackInstanceId is null. On
 * failure the error dialog's retry button calls this function again with the same instance, which
 * starts a new claim at once with no confirmation step, unlike delete.
 */
internal fun onClaimStackInstance(
    listener: SDKDataLoadingListener?,
    stackDetailScreenViewModel: IStackDetailScreenViewModel,
    onDataRefresh: () -> Unit,
    campaignClaimErrorTitle: String,
    campaignClaimErrorText: String,
    context: Context,
    siteStyle: SiteStyle,
    alertDialogConfig: MutableState<BasicAlertDialogConfig?>,
    stackInstance: StackInstance?
) {
    // The instance is captured as instance so the retry closure reuses exactly this object.
    stackInstance?.let { instance ->
        val stackInstanceId = instance.stackInstanceId
        // A missing id skips the claim silently: no busy state and no dialog.
        if (stackInstanceId != null) {

            // show the loading state
            listener?.isBusyLoading(true)
            // The busy flag is cleared as the first step of the callback, whatever the result.
            stackDetailScreenViewModel.claimStackInstance(
                stackInstanceId
            ) { result ->

                // hide the loading state
                listener?.isBusyLoading(false)

                // On success no dialog is set, so any earlier error dialog left in the state stays
                // until it is dismissed.
                if (result.isSuccess) {
                    onDataRefresh()

                } else {
                    // Retry and cancel texts are looked up each time a failure occurs, not passed
                    // in.
                    alertDialogConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
                        title = campaignClaimErrorTitle,
                        content = campaignClaimErrorText,
                        context = context,
                        siteStyle = siteStyle,
                        onDismissRequest = { alertDialogConfig.value = null },
                        positiveButtonText = NDLocalization.translationFor("generic_retry_button_title"),
                        negativeButtonText = NDLocalization.translationFor("generic_cancel_button_title"),
                        onClickPositiveButton = {
                            onClaimStackInstance(
                                listener,
                                stackDetailScreenViewModel,
                                onDataRefresh,
                                campaignClaimErrorTitle,
                                campaignClaimErrorText,
                                context,
                                siteStyle,
                                alertDialogConfig,
                                instance
                            )
                        },
                        onClickNegativeButton = { alertDialogConfig.value = null }
                    )
                }
            }
        }

    }
}

/**
 * Draws each action button in list order; a null or empty list draws nothing.
 */
@Composable
private fun MakeActionButtons(actionButtons: List<NeoDayView>?, siteStyle: SiteStyle) {
    // loop through actionButtons and display them
    actionButtons?.forEach { item ->
        key(item.id) {
            // key(item.id) ties each button's composition state to its id, so reordering or
            // removing buttons does not move state between them.
            item.Display(siteStyle, Modifier)
        }
    }
}

/**
 * Shows the host's back button from CampaignConfig.buttonFactory when it returns a View, otherwise
 * a NavigateBackButton styled from the campaign header data.
 */
@Composable
private fun MakeBackButton(
    stackDetailItem: StackDetailItem,
    config: CampaignConfig?,
    siteStyle: SiteStyle,
    onCloseButtonClick: () -> Unit
) {
    val context = LocalContext.current
    // Invoked on each recomposition of this composable; a null config, factory or returned View
    // falls through to the default button.
    val backButton = config?.buttonFactory?.invoke(
        context,
        NDButtonType.BACK,
        siteStyle
    )

    if (backButton != null) {
        // Keyed on onCloseButtonClick so the same listener lambda is reused until the callback
        // itself changes.
        val onClick: (View) -> Unit = remember(onCloseButtonClick) { { _: View -> onCloseButtonClick() } }
        backButton.setOnClickListener(onClick)
        AndroidView(
            factory = {
                backButton
            }
        )
    } else {
        // create a default back button and apply colors from campaign visualization data
        val appLayout = stackDetailItem.campaignVisualizationData()?.appLayout
        // Null when the campaign has no visualization data or no "appLayoutHeader" property; every
        // colour override below then is skipped.
        val headerLayout = appLayout?.getPropertyAs("appLayoutHeader", CampaignVisualizationAppLayout.Header::class.java)

        // build the colors from the campaign visualization data
        val iconTintColor = if (headerLayout?.buttonIconColorMode != null) ColorStyleMode(
            headerLayout.buttonIconColorMode.mode,
            headerLayout.buttonIconColorMode.tint,
            headerLayout.buttonIconColor
        ) else null

        // A ColorStyleMode is built only when a mode is present; otherwise null goes to getColor
        // together with the raw colour.
        val backgroundColor = if (headerLayout?.buttonBackgroundColorMode != null) ColorStyleMode(
            headerLayout.buttonBackgroundColorMode.mode,
            headerLayout.buttonBackgroundColorMode.tint,
            headerLayout.buttonBackgroundColor
        ) else null

        // This local config shadows the CampaignConfig parameter and starts with the site-style
        // defaults.
        val config = CircleIconButtonConfig
            .makeWithSiteStyle(
                siteStyle
            )

        // Overrides both tint and background only when header data exists; without it the
        // site-style defaults stay.
        headerLayout?.let {
            config.tint = Color(siteStyle.getColor(
                iconTintColor,
                headerLayout.buttonIconColor,
                context
            ))

            config.backgroundColor = Color(siteStyle.getColor(
                backgroundColor,
                headerLayout.buttonBackgroundColor,
                context
            ))
        }

        // Calls onCloseButtonClick directly, the same callback the custom button uses.
        NavigateBackButton(
            config = config,
            onClick = onCloseButtonClick
        )
    }
}

/**
 * Chooses what the bottom input area shows: a claim button, nothing, one input button, a
 * multiple-input button, or the fallback signalled by onConfigured(false).
 */
@Composable
private fun AddInputMethodButton(
    item: StackDetailItem,
    model: IStackDetailScreenViewModel,
    style: SiteStyle,
    serverDateTime: MutableState<ServerDateTime?>,
    showBottomSheet: (StackDetailBottomSheet) -> Unit,
    onClickClaimButton: (StackInstance) -> Unit,
    onConfigured: @Composable (Boolean) -> Unit,
    onDataRefresh: () -> Unit
) {
    // Scratch cards and grouped challenges use the first instance that is active and not full; for
    // example, instances [inactive, active+full, active] give the third. Every other type uses
    // item.instance.
    val stackInstance = if (item.type == StackType.GAMIFICATION_SCRATCH_CARD || (item.type == StackType.CHALLENGE && item.isGroupedCampaign())) item.instances.firstOrNull { it.active && !it.isFull } else item.instance
    // Returns without calling onConfigured, so in this case stackTypeMethodView is not drawn
    // either.
    if (stackInstance == null && !item.isUPREnabled()) return // no need to show the button
    // With no instance but UPR enabled, blocks come from the template; otherwise the early return
    // above guarantees stackInstance is non-null, which the !! relies on.
    val blocks = if (stackInstance == null && item.isUPREnabled()) item.template.blocks.toStackInstanceBlocks() else stackInstance!!.blocks
    // Computed even on the claim and delete branches, where it is not used.
    val inputMethodState = InputMethodStateUtil.getInputMethodState(blocks)
    val inputButtonModifier = Modifier
        .padding(top = 4.dp, bottom = 26.dp)
        .fillMaxWidth()

    // first check if instance is claimable
    if (stackInstance != null && stackInstance.isClaimable()) {
        // show claim campaign button
        if (item.canShowClaimButton()) {
            // A claimable instance whose item refuses the claim button shows nothing and does not
            // call onConfigured.
            StackDetailInputType(
                NDLocalization.translationFor("campaign_claim_reward_title"),
                style,
                inputButtonModifier
            ) {
                // Passes the instance chosen above, which for grouped items may not be
                // item.instance.
                onClickClaimButton(stackInstance)
            }
        }
    } else if (stackInstance != null && stackInstance.isDeletable) {
        // nothing to show for a deletable instance
    } else {
        // Checked only when there is no instance or the instance is neither claimable nor
        // deletable.
        when (inputMethodState) {
            is InputMethodState.ShowImmediately -> {
                // A single input method is drawn right away as its button.
                BuildButtonInput(
                    inputMethodState.input,
                    item,
                    model,
                    style,
                    inputButtonModifier,
                    serverDateTime,
                    onConfigured,
                    showBottomSheet,
                    onDataRefresh
                )
            }
            is InputMethodState.ShowMultiple -> {
                // Looked up by this fixed id; if the registry returns a different factory type,
                // nothing is drawn and onConfigured is not called.
                val inputFactory = InputMethodFactoryRegistry.getInstance().getFactory("multiple-input-methods")
                if (inputFactory is MultipleInputMethodFactory) {
                    // The factory object from the registry is mutated here, so its models must be
                    // set before makeButtonView builds the button.
                    inputFactory.stackInputMethodModels = inputMethodState.inputs
                    val inputButton = inputFactory.makeButtonView()
                    inputButton.Display(
                        item,
                        style,
                        inputButtonModifier,
                        onConfigured
                    ) {
                        // Clicking opens a bottom sheet only when the button provides one;
                        // otherwise the click does nothing.
                        inputButton.bottomSheet?.let { bottomSheet ->
                            showBottomSheet(bottomSheet)
                        }
                    }
                }
            }

            else -> {
                // Any other state means no input method is configured, so the caller draws its
                // stack type method view.
                onConfigured(false)
            }
        }
    }
}
