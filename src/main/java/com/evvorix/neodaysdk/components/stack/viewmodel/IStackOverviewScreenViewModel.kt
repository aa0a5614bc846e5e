/*
 * Defines the overview screen's view model contract: Compose state for the stack items and for the
 * loading, requested, loaded, failed and reload flags, plus claim, delete and refresh operations
 * and a filtered display list; it extends the overview tap callback.
 */
package com.evvorix.neodaysdk.components.stack.viewmodel

import androidx.compose.runtime.MutableState

import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.features.campaigns.stacktypemethodview.CampaignTypeFilter

import kotlinx.coroutines.Job

internal interface IStackOverviewScreenViewModel : IStackOverviewScreenInteractable {
    /**
     * These are var MutableState properties, so an implementation can swap the whole state holder,
     * not just its value.
     */
    var reloadCampaignsOverviewScreen: MutableState<Boolean>
    var campaignsOverviewFailedToLoad: MutableState<Boolean>
    var campaignsOverviewWasLoaded: MutableState<Boolean>
    var campaignsOverviewWasRequested: MutableState<Boolean>
    var stackDetailItems: MutableState<List<StackDetailItem>>
    var isRequestingCampaigns: MutableState<Boolean>

    fun deleteStackInstance(
        stackInstanceId: String,
        onCompletion: (Result<Boolean>) -> Unit
    ): Job

    fun claimStackInstance(stackInstanceId: String, onCompletion: (Result<Boolean>) -> Unit): Job
    fun getDisplayCampaigns(filter: CampaignTypeFilter = CampaignTypeFilter.ShowAll): List<StackDetailItem>

    /**
     * Refresh returns no Job, and its callback is optional.
     */
    fun onDataRefresh(onCompletion: ((Result<List<StackDetailItem>>) -> Unit)? = null)

}
