/*
 * Fetches the full questionnaire reservation list through QuestionnaireEndpoint, inside
 * safeApiCall on the given dispatcher, and maps each response record to the domain
 * QuestionnaireReservation. One method picks a single entry by questionnaire id and the other
 * returns them all. Both report errors as a failed Result rather than throwing.
 */
package com.evvorix.neodaysdk.components.question.data.respository

import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import com.evvorix.neodaysdk.components.networking.util.safeApiCall
import com.evvorix.neodaysdk.components.question.data.network.QuestionnaireEndpoint
import com.evvorix.neodaysdk.components.question.domain.model.QuestionnaireReservation
import com.evvorix.neodaysdk.components.question.domain.repository.QuestionnaireRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class QuestionnaireRepositoryImpl(private val ioDispatcher: CoroutineDispatcher, private val questionnaireEndpoint: QuestionnaireEndpoint) : QuestionnaireRepository {

    /**
     * The filtering happens on the client. For a list [A, B] and id B, the first entry whose
     * questionnaireId equals B is mapped. With no match, the result is success(null).
     */
    override suspend fun getQuestionnaireReservationById(questionnaireId: String?): Result<QuestionnaireReservation?> {
        // Timestamp parameter bypasses cached responses
        val queryParams = HashMap<String, String>()
        queryParams["clearCache"] =  System.currentTimeMillis().toString()

        val result = safeApiCall(ioDispatcher) {
            questionnaireEndpoint.getQuestionnaireReservation(queryParams)
        }

        return try {
            // getOrThrow rethrows a failed call result, so the catch below turns it into
            // Result.failure.
            val questionnaireReservation = result.getOrThrow().find { it.questionnaireId == questionnaireId }?.let {
                QuestionnaireReservation(questionnaireId = it.questionnaireId, reservationId = it.reservationID, accountId = it.accountID)
            }

            Result.success(questionnaireReservation)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun checkQuestionnaireReservation(): Result<List<QuestionnaireReservation>> {
        val queryParams = HashMap<String, String>()
        // This uses the same cache-busting timestamp as above, so each call sends a distinct
        // query.
        queryParams["clearCache"] =  System.currentTimeMillis().toString()

        val result = safeApiCall(ioDispatcher) {
            questionnaireEndpoint.getQuestionnaireReservation(queryParams)
        }

        return try {
            // An empty list maps to success with an empty list.
            val questionnaireReservation = result.getOrThrow().map {
                QuestionnaireReservation(questionnaireId = it.questionnaireId, reservationId = it.reservationID, accountId = it.accountID)
            }

            Result.success(questionnaireReservation)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    companion object {
        /**
         * Builds the endpoint from the provider, with the dispatcher defaulting to Dispatchers.IO.
         */
        fun make(endpointProvider: EndpointProvider, dispatcher: CoroutineDispatcher = Dispatchers.IO) = QuestionnaireRepositoryImpl(dispatcher, endpointProvider.create(QuestionnaireEndpoint::class.java))
    }
}
