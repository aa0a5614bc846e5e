/*
 * Shows one campaign's detail screen and keeps its StackDetailItem up to date. MakeView renders
 * CampaignDetailScreen and swaps in a fresher item from the view model whenever a campaign request
 * finishes. Between ON_START and ON_DESTROY the controller is registered, under its id, with two
 * listener registries. Web view reload events for some components set a state flag, which makes
 * the next composition refetch the campaign summary. A deletion notice makes the next ON_RESUME
 * call the back listener.
 */
package com.evvorix.neodaysdk.features.campaigns

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.mgwebview.WebViewReloadDataListener
import com.evvorix.neodaysdk.components.mgwebview.WebViewReloadDataListenerRegistry
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.screens.CampaignDetailScreen
import com.evvorix.neodaysdk.components.stack.utils.CampaignDetailScreenListener
import com.evvorix.neodaysdk.components.stack.utils.CampaignDetailScreenListenerRegistry
import com.evvorix.neodaysdk.components.stack.viewmodel.CodeSubmissionViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.StackTransactionViewModel
import com.evvorix.neodaysdk.features.servertime.ServerDateTime
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import org.json.JSONException
import org.json.JSONObject

internal class CampaignDetailViewController(
    private val stackDetailItem: MutableState<StackDetailItem>,
    private val siteStyle: SiteStyle,
    private val config: CampaignConfig?,
    private val fileProviderAuthority: String,
    private val serverDateTime: MutableState<ServerDateTime?>,
    private val stackDetailScreenViewModel: IStackDetailScreenViewModel,
    private val codeSubmissionViewModel: CodeSubmissionViewModel,
    private val stackTransactionViewModel: StackTransactionViewModel,
    private val stackTypeMethodView: (@Composable () -> Unit)? = null,
    private val showScannerInputMethodView: (@Composable (() -> Unit, (String) -> Unit) -> Unit)? = null,
    private val showUPRFlow: ((String) -> Unit)? = null,
    deepLinkHandler: ((deepLink: DeepLink) -> Unit)? = null,
    dataLoadingListener: SDKDataLoadingListener?,
) : NeoDayBaseViewController(
    deepLinkHandler = deepLinkHandler,
    dataLoadingListener = dataLoadingListener
),
    WebViewReloadDataListener,
    CampaignDetailScreenListener {
    override var backButtonListener: (() -> Unit)? = null
    override var showBackButton: Boolean = true
    /**
     * Set only by onCampaignDeleted and never cleared here, so every later ON_RESUME calls the
     * back listener.
     */
    private var dismissOnResume = false
    /**
     * Held in MutableState so that setting it from onReloadData recomposes MakeView and brings the
     * LaunchedEffect below into composition.
     */
    private var reloadDataOnResume: MutableState<Boolean> = mutableStateOf(false)

    @Composable
    override fun MakeView() {

        if (reloadDataOnResume.value) {
            // The flag is cleared before reloading, so the effect leaves composition on the next
            // recomposition. A later true then adds a fresh effect, giving one reload per request.
            LaunchedEffect(Unit) {
                reloadDataOnResume.value = false
                performReloadData()
            }
        }

        // Keyed on isRequestingCampaigns, so this runs on first composition and again each time
        // the value flips. It acts only when no request is in flight.
        LaunchedEffect(stackDetailScreenViewModel.isRequestingCampaigns.value) {
            if (!stackDetailScreenViewModel.isRequestingCampaigns.value) {
                val stackId = stackDetailItem.value.template.stackId
                val stackInstanceId = stackDetailItem.value.instance?.stackInstanceId
                // The instance lookup is used only when the user is logged in and an instance id
                // exists; otherwise the template stackId is used. A null result leaves the current
                // item unchanged.
                if (stackInstanceId != null && isLoggedIn.value) {
                    stackDetailScreenViewModel.getStackDetailItemByStackInstanceId(
                        stackInstanceId
                    )?.let { stackDetailItem.value = it }
                } else {
                    stackDetailScreenViewModel.getStackDetailItemByStackId(
                        stackId = stackId
                    )?.let { stackDetailItem.value = it }
                }
            }
        }

        CampaignDetailScreen(
            stackDetailItem = stackDetailItem,
            uprId = stackDetailItem.value.template.uprId,
            stackDetailScreenViewModel = stackDetailScreenViewModel,
            codeSubmissionViewModel = codeSubmissionViewModel,
            stackTransactionViewModel = stackTransactionViewModel,
            siteStyle = siteStyle,
            fileProviderAuthority = fileProviderAuthority,
            campaignConfig = config,
            dataLoadingListener = dataLoadingListener,
            serverDateTime = serverDateTime,
            stackTypeMethodView = stackTypeMethodView,
            showScannerInputMethodView = showScannerInputMethodView,
            showUPRFlow = showUPRFlow,
            onCloseButtonClick = {
                backButtonListener?.invoke()
            },
            deepLinkHandler = deepLinkHandler,
            onDataRefresh = this::performReloadData,
        )
    }

    override fun onReceivedLifecycleEvent(event: Lifecycle.Event) {
        super.onReceivedLifecycleEvent(event)
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Observers are keyed by id.toString(), and ON_DESTROY removes them with the same
                // key.
                WebViewReloadDataListenerRegistry.getInstance()
                    .addObserver(id.toString(), this)
                CampaignDetailScreenListenerRegistry.getInstance().addObserver(id.toString(), this)
            }

            Lifecycle.Event.ON_RESUME -> {
                // The dismissal is deferred to ON_RESUME rather than done when the deletion is
                // reported.
                if (dismissOnResume) {
                    backButtonListener?.invoke()
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                WebViewReloadDataListenerRegistry.getInstance().removeObserver(id.toString())
                CampaignDetailScreenListenerRegistry.getInstance().removeObserver(id.toString())
            }

            else -> {

            }
        }
    }

    /**
     * Expects a JSON object with a string "component". For example, {"component":"survey"}
     * schedules a reload, while {"component":"quiz"} does nothing. Malformed JSON or a missing key
     * throws JSONException, which is printed and ignored.
     */
    override fun onReloadData(data: String) {
        try {
            val componentString = JSONObject(data).getString("component")
            when (componentString) {
                "survey", "feedback", "scratch-card" -> {
                    reloadDataOnResume.value = true
                }

                else -> {
                    return
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the busy indicator around the summary fetch.
     */
    private fun performReloadData() {
        dataLoadingListener?.isBusyLoading(true)
        getStackDetailItem {
            // Busy is cleared first, so it is reset whether the fetch succeeds or fails.
            dataLoadingListener?.isBusyLoading(false)
            try {
                // On failure getOrThrow throws, so the old item stays and the overview is not
                // flagged for reload.
                stackDetailItem.value = it.getOrThrow()
                stackDetailScreenViewModel.reloadOverviewScreen.value = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This check runs after success or failure, against whichever item is current.
            if (stackDetailItem.value.instance?.isDeleted() == true) {
                backButtonListener?.invoke()
            }
        }
    }

    /**
     * Grouped campaigns are fetched by the instance's stackId, others by stackInstanceId. A null
     * instance or id fails the completion at once instead of calling the view model.
     */
    private fun getStackDetailItem(onCompletion: ((Result<StackDetailItem>) -> Unit)) {
        if (stackDetailItem.value.isGroupedCampaign()) {
            stackDetailItem.value.instance?.stackId?.let { campaignId ->
                stackDetailScreenViewModel.getStackSummaryByStackId(
                    stackId = campaignId,
                    onCompletion = onCompletion
                )
            } ?: onCompletion(Result.failure(Exception("Missing campaign ID")))
        } else {
            stackDetailItem.value.instance?.stackInstanceId?.let { stackInstanceId ->
                stackDetailScreenViewModel.getStackSummaryByStackInstanceId(
                    stackInstanceId = stackInstanceId,
                    onCompletion = onCompletion
                )
            } ?: onCompletion(Result.failure(Exception("Missing campaign instance ID")))
        }
    }

    /**
     * Only records the deletion; the screen closes on the next resume.
     */
    override fun onCampaignDeleted() {
        dismissOnResume = true
    }

}
