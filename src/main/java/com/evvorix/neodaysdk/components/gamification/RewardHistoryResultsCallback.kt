/*
 * Writes the outcome of a gamification results request into the state holders the reward list
 * reads. On success it stores the list, sets didRequestResults and clears hasError. On failure it
 * sets only hasError.
 */
package com.evvorix.neodaysdk.components.gamification

import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.gamification.models.GamificationResult
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

internal class RewardHistoryResultsCallback(
    private val dataLoadingListener: SDKDataLoadingListener?,
    private val gamificationResults: MutableState<List<GamificationResult>>,
    private val didRequestResults: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
) : Function1<Result<List<GamificationResult>>, Unit> {
    override fun invoke(result: Result<List<GamificationResult>>) {
        try {
            try {
                // getOrThrow rethrows a failure's exception, which the catch turns into the error
                // flag; results and didRequestResults then keep their earlier values.
                gamificationResults.value = result.getOrThrow()
                didRequestResults.value = true
                hasError.value = false
            } catch (e: Exception) {
                hasError.value = true
            }
        } finally {
            // Loading has ended whether the request succeeded or failed
            dataLoadingListener?.isBusyLoading(false)
        }
    }
}
