/*
 * Adapts one shared GsrViewModel and a stack-detail analytics tracker to the detail screen's
 * view-model and lottery-header interfaces, with no logic of its own. Data calls for refresh,
 * summary lookups, delete, claim and cached item reads pass straight to the view model with their
 * arguments and callbacks unchanged. Tap events pass straight to the tracker. The same tracker is
 * also handed to BaseAnalyticComposer, so base events and tap events reach one object.
 */
package com.evvorix.neodaysdk.features.campaigns.composer

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.mglottery.campaign_details_tile.ILotteryHeaderViewInteractable
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.viewmodel.GsrViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenViewModel
import com.evvorix.neodaysdk.features.campaigns.trackers.StackDetailScreenAnalyticsTracker
import com.evvorix.neodaysdk.features.measurements.BaseAnalyticComposer
import kotlinx.coroutines.Job

internal class StackDetailScreenComposer(
    private val gsrViewModel: GsrViewModel,
    private val stackTracker: StackDetailScreenAnalyticsTracker
) : BaseAnalyticComposer(stackTracker), IStackDetailScreenViewModel, ILotteryHeaderViewInteractable {

    /**
     * The state object is read from the view model once, at construction, so the screen observes
     * the same instance the view model writes. Because this is a var, assigning a new MutableState
     * here would detach this composer from later updates.
     */
    override var isRequestingCampaigns: MutableState<Boolean> = gsrViewModel.isRequestingCampaigns
    /**
     * Exposed under a different name than the view model's reloadCampaignsOverviewScreen. The
     * overview composer reads that same property, so both screens see one flag when they share a
     * view model.
     */
    override val reloadOverviewScreen: MutableState<Boolean> = gsrViewModel.reloadCampaignsOverviewScreen

    /**
     * A null onCompletion is forwarded as null, and the view model decides whether and how the
     * refresh result is reported.
     */
    override fun onDataRefresh(onCompletion: ((Result<List<StackDetailItem>>) -> Unit)?) = gsrViewModel.onDataRefresh(onCompletion = onCompletion)

    /**
     * Returns the view model's Job unchanged, so a caller can cancel the lookup or wait for it.
     * The result itself reaches the caller only through onCompletion.
     */
    override fun getStackSummaryByStackId(stackId: String,
                                          onCompletion: (Result<StackDetailItem>) -> Unit
    ): Job = gsrViewModel.getStackSummaryByStackId(stackId = stackId, onCompletion = onCompletion)

    /**
     * Forwards in the same way as the stack-id lookup, but is keyed by an instance id instead.
     */
    override fun getStackSummaryByStackInstanceId(stackInstanceId: String,
                                                  onCompletion: (Result<StackDetailItem>) -> Unit
    ): Job = gsrViewModel.getStackSummaryByStackInstanceId(stackInstanceId = stackInstanceId, onCompletion = onCompletion)

    override fun deleteStackInstance(stackInstanceId: String,
                                     onCompletion: (Result<Boolean>) -> Unit
    ): Job = gsrViewModel.deleteStackInstance(stackInstanceId = stackInstanceId, onCompletion = onCompletion)

    override fun claimStackInstance(stackInstanceId: String,
                                    onCompletion: (Result<Boolean>) -> Unit
    ): Job = gsrViewModel.claimStackInstance(stackInstanceId = stackInstanceId, onCompletion = onCompletion)

    /**
     * Synchronous and non-suspending. A null result comes from the view model, so callers must
     * handle a missing item.
     */
    override fun getStackDetailItemByStackId(stackId: String): StackDetailItem? = gsrViewModel.getStackDetailItemByStackId(stackId = stackId)

    override fun getStackDetailItemByStackInstanceId(stackInstanceId: String): StackDetailItem? = gsrViewModel.getStackDetailItemByStackInstanceId(stackInstanceId = stackInstanceId)

    /**
     * The tap handlers from here to the end only forward to the tracker and touch no view-model
     * state.
     */
    override fun onTappedTermsAndConditions(stackDetailItem: StackDetailItem) = stackTracker.onTappedTermsAndConditions(stackDetailItem = stackDetailItem)

    override fun onTappedInputMethod(stackDetailItem: StackDetailItem,
                                     data: HashMap<String, Any>?
    ) = stackTracker.onTappedInputMethod(stackDetailItem = stackDetailItem, data = data)

    override fun onTappedInfo(stackDetailItem: StackDetailItem) = stackTracker.onTappedInfo(stackDetailItem = stackDetailItem)

    override fun onTappedRewards(stackDetailItem: StackDetailItem) = stackTracker.onTappedRewards(stackDetailItem = stackDetailItem)

    override fun onTappedDelete(stackDetailItem: StackDetailItem) = stackTracker.onTappedDelete(stackDetailItem = stackDetailItem)

    /**
     * The type string is passed through untouched, and this class does not check its value.
     */
    override fun onTappedCampaignVisualization(stackDetailItem: StackDetailItem,
                                               type: String
    ) = stackTracker.onTappedCampaignVisualization(stackDetailItem = stackDetailItem, type = type)

    override fun onTappedTickets(stackDetailItem: StackDetailItem) = stackTracker.onTappedTickets(stackDetailItem = stackDetailItem)

    override fun onTappedPrizes(stackDetailItem: StackDetailItem) = stackTracker.onTappedPrizes(stackDetailItem = stackDetailItem)
}
