/*
 * Defines what a stack detail screen's view model exposes: Compose state flags the screen
 * observes, nullable item lookups by instance or stack id, and asynchronous fetch, claim and
 * delete operations that report a Result through a callback and return a cancellable Job.
 */
package com.evvorix.neodaysdk.components.stack.viewmodel

import androidx.compose.runtime.MutableState

import com.evvorix.neodaysdk.components.stack.model.StackDetailItem

import kotlinx.coroutines.Job

internal interface IStackDetailScreenViewModel : IStackDetailScreenInteractable {
    var isRequestingCampaigns: MutableState<Boolean>
    val reloadOverviewScreen: MutableState<Boolean>

    fun getStackDetailItemByStackInstanceId(stackInstanceId: String): StackDetailItem?
    fun getStackDetailItemByStackId(stackId: String): StackDetailItem?
    fun getStackSummaryByStackInstanceId(
        stackInstanceId: String,
        onCompletion: (Result<StackDetailItem>) -> Unit
    ): Job

    fun getStackSummaryByStackId(
        stackId: String,
        onCompletion: (Result<StackDetailItem>) -> Unit
    ): Job

    fun claimStackInstance(stackInstanceId: String, onCompletion: (Result<Boolean>) -> Unit): Job
    fun deleteStackInstance(stackInstanceId: String, onCompletion: (Result<Boolean>) -> Unit): Job
    /**
     * Unlike the other operations, refresh returns no Job and its callback may be left out.
     */
    fun onDataRefresh(onCompletion: ((Result<List<StackDetailItem>>) -> Unit)? = null)
}
