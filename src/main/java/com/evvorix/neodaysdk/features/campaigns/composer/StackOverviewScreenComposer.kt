/*
 * Adapts the shared GsrViewModel and an overview analytics tracker to the overview screen's
 * view-model interface. Six state holders are taken from the view model at construction, so the
 * screen reads the item list and the requesting, loaded and failed flags that the view model
 * writes. Filtering, refresh, claim and delete pass to the view model, and item taps go to the
 * tracker, which BaseAnalyticComposer also receives.
 */
package com.evvorix.neodaysdk.features.campaigns.composer

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.viewmodel.GsrViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackOverviewScreenViewModel
import com.evvorix.neodaysdk.features.campaigns.stacktypemethodview.CampaignTypeFilter
import com.evvorix.neodaysdk.features.campaigns.trackers.StackOverviewScreenAnalyticsTracker
import com.evvorix.neodaysdk.features.measurements.BaseAnalyticComposer
import kotlinx.coroutines.Job

internal class StackOverviewScreenComposer(
    private val gsrViewModel: GsrViewModel,
    private val stackTracker: StackOverviewScreenAnalyticsTracker
) : BaseAnalyticComposer(stackTracker), IStackOverviewScreenViewModel {

    /**
     * All six are vars, each initialised once from the view model. Replacing one here would stop
     * the screen from seeing the view model's updates to that list or flag.
     */
    override var stackDetailItems: MutableState<List<StackDetailItem>> = gsrViewModel.stackDetailItems
    override var isRequestingCampaigns: MutableState<Boolean> = gsrViewModel.isRequestingCampaigns

    override var reloadCampaignsOverviewScreen: MutableState<Boolean> = gsrViewModel.reloadCampaignsOverviewScreen

    override var campaignsOverviewWasRequested: MutableState<Boolean> = gsrViewModel.campaignsOverviewWasRequested
    override var campaignsOverviewFailedToLoad: MutableState<Boolean> = gsrViewModel.campaignsOverviewFailedToLoad
    override var campaignsOverviewWasLoaded: MutableState<Boolean> = gsrViewModel.campaignsOverviewWasLoaded

    override fun onDataRefresh(onCompletion: ((Result<List<StackDetailItem>>) -> Unit)?) = gsrViewModel.onDataRefresh(onCompletion = onCompletion)

    /**
     * The filtering is done entirely by the view model, and this composer adds nothing to the
     * filter.
     */
    override fun getDisplayCampaigns(filter: CampaignTypeFilter): List<StackDetailItem> = gsrViewModel.getDisplayCampaigns(filter = filter)

    /**
     * Claim and delete return the view model's Job, which lets the caller cancel or join it. The
     * outcome is delivered only through onCompletion.
     */
    override fun claimStackInstance(stackInstanceId: String,
                                    onCompletion: (Result<Boolean>) -> Unit
    ): Job = gsrViewModel.claimStackInstance(stackInstanceId = stackInstanceId, onCompletion = onCompletion)

    override fun deleteStackInstance(stackInstanceId: String,
                                     onCompletion: (Result<Boolean>) -> Unit
    ): Job = gsrViewModel.deleteStackInstance(stackInstanceId = stackInstanceId, onCompletion = onCompletion)

    /**
     * The only tap handler in this composer, it forwards to the tracker and changes no state.
     */
    override fun onTappedStackItem(stackDetailItem: StackDetailItem) = stackTracker.onTappedStackItem(stackDetailItem = stackDetailItem)
}
