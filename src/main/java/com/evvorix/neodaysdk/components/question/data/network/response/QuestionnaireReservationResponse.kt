/*
 * Gson-mapped record of one entry returned by the reservations endpoint.
 */
package com.evvorix.neodaysdk.components.question.data.network.response

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys onto these properties.
 */
data class QuestionnaireReservationResponse(
    @SerializedName("reservation_id")
    val reservationID: String,
    @SerializedName("questionnaire_id")
    val questionnaireId: String,
    @SerializedName("account_id")
    val accountID: String
)
