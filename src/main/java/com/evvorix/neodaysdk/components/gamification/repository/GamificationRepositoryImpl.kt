/*
 * Implements the repository by running each endpoint call through safeApiCall on the injected
 * dispatcher, then repackaging the outcome as a Kotlin Result. The make factory builds the
 * Retrofit endpoint from an EndpointProvider, and the dispatcher defaults to Dispatchers.IO.
 */
package com.evvorix.neodaysdk.components.gamification.repository

import com.evvorix.neodaysdk.components.gamification.models.GamificationResult
import com.evvorix.neodaysdk.components.gamification.networking.GamificationEndpoint
import com.evvorix.neodaysdk.components.gamification.response.GamificationGetResultsResponse
import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.networking.util.safeApiCall

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GamificationRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val endpoint: GamificationEndpoint,
) : GamificationRepository {

    override suspend fun getResultsClaimed(
        gamificationId: String,
    ): Result<List<GamificationResult>> {
        val response = safeApiCall(ioDispatcher) { 
            endpoint.getResultsClaimed(gamificationId)
        }
        // getOrThrow rethrows a stored failure, and the catch turns it back into Result.failure,
        // so callers receive a Result rather than an exception.
        return try {
            // Only the results list is kept; the gamification field is dropped.
            Result.success(response.getOrThrow().results)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getResultsByInstance(instanceId: String): Result<GamificationGetResultsResponse> {
        val response = safeApiCall(ioDispatcher) {
            endpoint.getResultsByInstance(instanceId)
        }
        return try {
            Result.success(response.getOrThrow())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    companion object {
        /**
         * The dispatcher argument decides where safeApiCall runs the network call.
         */
        fun make(endpointProvider: EndpointProvider, dispatcher: CoroutineDispatcher = Dispatchers.IO): GamificationRepositoryImpl {
            val endpoint = endpointProvider.create(GamificationEndpoint::class.java)
            return GamificationRepositoryImpl(dispatcher, endpoint)
        }
    }
}
