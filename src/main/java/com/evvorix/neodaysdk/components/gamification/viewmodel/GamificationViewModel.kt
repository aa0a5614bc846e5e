package com.evvorix.neodaysdk.components.gamification.viewmodel

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvorix.neodaysdk.components.gamification.models.GamificationResult
import com.evvorix.neodaysdk.components.gamification.repository.GamificationRepository
import com.evvorix.neodaysdk.components.gamification.response.GamificationGetResultsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel to manage gamification data from the API.
 */
class GamificationViewModel(private val repo: GamificationRepository) : ViewModel() {
    /**
     * A map storing user results for each gamification.
     * The key is the gamificationId (String), and the value is a list of GamificationResult objects.
     */
    val gamificationResultsMap: SnapshotStateMap<String, List<GamificationResult>> = mutableStateMapOf()

    /**
     * Fetches user results for a specific gamification.
     * Updates `gamificationResultsMap` if successful.
     * @param gamificationId The ID of the gamification.
     */
    fun getResultsClaimed(
        gamificationId: String,
        onCompletion: (Result<List<GamificationResult>>) -> Unit,
    ): Job = viewModelScope.launch {
        try {
            // getOrThrow turns a failed Result into an exception, so the map is written only on
            // success and the catch reports the failure.
            val resultsClaimed = repo.getResultsClaimed(gamificationId).getOrThrow()
            // The map is updated before the callback runs, so the callback already sees the new
            // entry for this id.
            gamificationResultsMap[gamificationId] = resultsClaimed
            onCompletion(Result.success(resultsClaimed))
        } catch (exception: Exception) {
            onCompletion(Result.failure(exception))
        }
    }

    fun getResultsByInstance(
        instanceId: String,
        onCompletion: (Result<GamificationGetResultsResponse>) -> Unit,
    ): Job = viewModelScope.launch {
        // The repository Result is passed on unchanged. Nothing is cached in
        // gamificationResultsMap for instances.
        val results = repo.getResultsByInstance(instanceId)
        onCompletion(results)
    }

    // Only one container is kept at a time
    private var fragmentContainer: Pair<String, FragmentContainerView>? = null
    fun getFragmentContainer(gamificationId: String): FragmentContainerView? {
        val container = fragmentContainer ?: return null

        // A container stored for another id is never returned, so one gamification's view is not
        // reused for another.
        return if (container.first == gamificationId) container.second else null
    }

    fun setFragmentContainer(gamificationId: String, container: FragmentContainerView) {
        // Replaces any container held before, whatever its id.
        fragmentContainer = gamificationId to container
    }

    fun clearFragmentContainer() {
        fragmentContainer = null
    }
}
