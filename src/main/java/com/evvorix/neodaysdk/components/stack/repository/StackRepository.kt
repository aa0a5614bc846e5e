/*
 * Contract for reading stack summaries and templates, fetching a stack's counter number, and
 * claiming or deleting a stack instance, with every call returning a Kotlin Result.
 */
package com.evvorix.neodaysdk.components.stack.repository

import com.evvorix.neodaysdk.components.stack.model.StackSummary
import com.evvorix.neodaysdk.components.stack.model.StackTemplate

import java.util.ArrayList

interface StackRepository {
    suspend fun getStackSummaries(): Result<ArrayList<StackSummary>>

    suspend fun getStackSummaryByStackId(stackId: String): Result<StackSummary>

    suspend fun getStackSummaryByStackInstanceId(stackInstanceId: String): Result<StackSummary>

    suspend fun getStackTemplates(): Result<ArrayList<StackTemplate>>

    /**
     * Claim and delete report their outcome as a Boolean inside the Result.
     */
    suspend fun claimStackInstance(stackInstanceId: String): Result<Boolean>

    suspend fun deleteStackInstance(stackInstanceId: String): Result<Boolean>

    suspend fun getStackCounterNumber(stackId: String): Result<String>
}
