/*
 * Keeps the list of campaign stacks as Compose state and loads it from a StackRepository, choosing
 * the user's stack summaries or generic stack templates by reading the shared isLoggedIn flag.
 * getCampaigns starts a private loader, and the loader's Result comes back through one handler
 * that stores the list, sets the request, loaded and failed flags, and then calls the caller's
 * callback. The by-id fetches replace the matching entry in the held list. getDisplayCampaigns
 * filters a copy of that list for display.
 */
package com.evvorix.neodaysdk.components.stack.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.StackType
import com.evvorix.neodaysdk.components.stack.model.stackType
import com.evvorix.neodaysdk.components.stack.repository.StackRepository
import com.evvorix.neodaysdk.features.campaigns.stacktypemethodview.CampaignTypeFilter

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * isLoggedIn is read each time getCampaigns runs, so changing it only affects later loads.
 */
class GsrViewModel(private val repository: StackRepository, val isLoggedIn: MutableState<Boolean>) :
    ViewModel() {

    /**
     * Always replaced with a new list rather than mutated, so Compose readers see each change.
     */
    val stackDetailItems = mutableStateOf<List<StackDetailItem>>(emptyList())

    val isRequestingCampaigns = mutableStateOf(false)
    val reloadCampaignsOverviewScreen = mutableStateOf(false)
    val campaignsOverviewWasRequested = mutableStateOf(false)
    val campaignsOverviewWasLoaded = mutableStateOf(false)
    val campaignsOverviewFailedToLoad = mutableStateOf(false)

    /**
     * The loader is launched directly in viewModelScope, not as a child of this coroutine, so the
     * returned Job may finish before loading does; completion is reported through onCompletion.
     */
    fun getCampaigns(onCompletion: ((Result<List<StackDetailItem>>) -> Unit)? = null): Job {
        return viewModelScope.launch {
            isRequestingCampaigns.value = true
            // The single place where the overview flags change after a load, for both success and
            // failure.
            val resultHandler: (Result<List<StackDetailItem>>) -> Unit = { result ->
                isRequestingCampaigns.value = false
                try {
                    // getOrThrow rethrows the failure held in the Result, so a failed load goes to
                    // the catch branch.
                    stackDetailItems.value = result.getOrThrow()
                    campaignsOverviewWasLoaded.value = true
                    campaignsOverviewFailedToLoad.value = false
                } catch (e: Exception) {
                    // clearData sets campaignsOverviewWasRequested to false, but the finally block
                    // then sets it to true, so a failed request still counts as requested.
                    clearData()
                    campaignsOverviewWasLoaded.value = false
                    campaignsOverviewFailedToLoad.value = true
                } finally {
                    campaignsOverviewWasRequested.value = true
                    // The caller receives the original Result in both cases, after the state has
                    // been updated.
                    onCompletion?.invoke(result)
                }
            }
            if (isLoggedIn.value) {
                // Get the stack summaries of the logged-in user
                getStackSummaries(resultHandler)
            } else {
                // Get the stack template of campaigns for the not logged-in user
                getStackTemplates(resultHandler)
            }
        }
    }

    private fun getStackSummaries(onCompletion: (Result<List<StackDetailItem>>) -> Unit): Job {
        return viewModelScope.launch {
            try {
                // getOrThrow turns a failed repository Result into an exception, which the catch
                // block wraps back into Result.failure.
                val results = repository.getStackSummaries().getOrThrow()
                val groupedCampaignStackSummaries = results.map {
                    // Each summary can expand into several detail items; flatten joins them into
                    // one list, so 2 summaries giving 3 and 1 items produce 4 entries.
                    it.convertToStackDetailItems()
                }.flatten()

                stackDetailItems.value = groupedCampaignStackSummaries
                onCompletion(Result.success(groupedCampaignStackSummaries))
            } catch (e: Exception) {
                onCompletion(Result.failure(e))
            }
        }
    }

    private fun getStackTemplates(onCompletion: (Result<List<StackDetailItem>>) -> Unit): Job {
        return viewModelScope.launch {
            try {
                // Unlike the summaries path, this does not write stackDetailItems; the handler in
                // getCampaigns stores the templates.
                val results = repository.getStackTemplates().getOrThrow()
                val groupedCampaignStackTemplates = results.map {
                    StackDetailItem.build(it)
                }
                onCompletion(Result.success(groupedCampaignStackTemplates))
            } catch (e: Exception) {
                onCompletion(Result.failure(e))
            }
        }
    }

    fun getStackSummaryByStackId(
        stackId: String,
        onCompletion: (Result<StackDetailItem>) -> Unit
    ): Job {
        return viewModelScope.launch {
            try {
                val result = repository.getStackSummaryByStackId(stackId).getOrThrow()
                val detailItem = result.convertToStackDetailItem()
                // The held list is updated before the callback runs, so the callback sees the
                // refreshed entry.
                updateLocalStackDetailItemFromServer(detailItem)
                onCompletion(Result.success(detailItem))
            } catch (e: Exception) {
                onCompletion(Result.failure(e))
            }
        }
    }

    fun getStackSummaryByStackInstanceId(
        stackInstanceId: String,
        onCompletion: (Result<StackDetailItem>) -> Unit
    ): Job {
        return viewModelScope.launch {
            try {
                val result = repository.getStackSummaryByStackInstanceId(stackInstanceId).getOrThrow()
                val detailItem = result.convertToStackDetailItemByStackInstanceID(stackInstanceId)
                updateLocalStackDetailItemFromServer(detailItem)
                onCompletion(Result.success(detailItem))
            } catch (e: Exception) {
                onCompletion(Result.failure(e))
            }
        }
    }

    fun claimStackInstance(
        stackInstanceId: String,
        onCompletion: (Result<Boolean>) -> Unit
    ): Job {
        return viewModelScope.launch {
            // The repository's Result is passed on unchanged, and the local list is not touched.
            onCompletion(repository.claimStackInstance(stackInstanceId))
        }
    }

    fun deleteStackInstance(stackInstanceId: String, onCompletion: (Result<Boolean>) -> Unit): Job {
        return viewModelScope.launch {
            onCompletion(repository.deleteStackInstance(stackInstanceId))
        }
    }

    fun onDataRefresh(onCompletion: ((Result<List<StackDetailItem>>) -> Unit)? = null) {
        // Clearing both flags first keeps the screen from showing a stale loaded or failed state
        // while the reload runs.
        campaignsOverviewWasLoaded.value = false
        campaignsOverviewFailedToLoad.value = false
        getCampaigns(onCompletion)
    }

    fun clearData() {
        stackDetailItems.value = emptyList()
        campaignsOverviewWasRequested.value = false
    }

    /**
     * @param filter which campaign types to include in the result
     */
    fun getDisplayCampaigns(filter: CampaignTypeFilter = CampaignTypeFilter.ShowAll): List<StackDetailItem> {
        // Filtering works on a copy, so the stored state is never changed here.
        var displayCampaigns: MutableList<StackDetailItem> = stackDetailItems.value.toMutableList()

        // remove saving stacks and every type that is not supported by the backOffice instance
        displayCampaigns =
            displayCampaigns.filter { it.template.stackType != StackType.SAVING && BackOfficeNonSuppliedConfig.supportedCampaignTypes.contains(
                it.template.stackType) }.toMutableList()

        displayCampaigns = when (filter) {
            is CampaignTypeFilter.ShowOnly -> {
                val typesToShow: List<StackType> =
                    filter.campaignTypes.mapNotNull { StackType.from(it) }
                displayCampaigns.filter { typesToShow.contains(it.template.stackType) }
            }
            is CampaignTypeFilter.ShowAllExcept -> {
                val typesToShow: List<StackType> =
                    filter.campaignTypes.mapNotNull { StackType.from(it) }
                displayCampaigns.filter { !typesToShow.contains(it.template.stackType) }
            }
            CampaignTypeFilter.ShowAll -> displayCampaigns
        }.toMutableList()

        return displayCampaigns
    }

    fun getStackDetailItemByStackId(stackId: String): StackDetailItem? {
        // Returns the first item whose template has this stackId, or null.
        return stackDetailItems.value.find { item ->
            item.template.stackId == stackId
        }
    }


    fun getStackDetailItemByStackInstanceId(stackInstanceId: String): StackDetailItem? {
        // Returns the first item that owns an instance with this id, or null.
        return stackDetailItems.value.find { item ->
            item.instances.any { instance ->
                instance.stackInstanceId == stackInstanceId
            }
        }
    }


    private fun updateLocalStackDetailItemFromServer(stackDetailItem: StackDetailItem) {
        val index = stackDetailItems.value.indexOfFirst { item ->
            if (stackDetailItem.instances.isNotEmpty() && stackDetailItem.isGroupedCampaign().not()) {
                item.instances.any { instance ->
                    instance.stackInstanceId == stackDetailItem.instance?.stackInstanceId
                }
            } else {
                item.template.stackId == stackDetailItem.template.stackId
            }
        }
        // When nothing matches, the new item is dropped rather than appended.
        if (index != -1) {
            val updatedList = stackDetailItems.value.toMutableList()
            // Swapping the entry in a copy and assigning the copy triggers recomposition, which an
            // in-place edit would not.
            updatedList[index] = stackDetailItem
            stackDetailItems.value = updatedList
        }
    }
}
