/*
 * Retrofit interface that fetches questionnaire reservations as a list of response records.
 */
package com.evvorix.neodaysdk.components.question.data.network

import com.evvorix.neodaysdk.components.question.data.network.response.QuestionnaireReservationResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface QuestionnaireEndpoint {

    /**
     * Each entry of the map is sent as a query parameter.
     */
    @GET("api/1/questionnaires/reservations")
    suspend fun getQuestionnaireReservation(@QueryMap options: Map<String, String?>): List<QuestionnaireReservationResponse>

}
