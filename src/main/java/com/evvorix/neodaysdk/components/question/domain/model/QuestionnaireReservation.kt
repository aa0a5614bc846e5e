/*
 * Holds one questionnaire reservation as three string ids. Gson handles this type through the
 * converter named in its JsonAdapter annotation.
 */
package com.evvorix.neodaysdk.components.question.domain.model

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.question.converter.QuestionnaireReservationResponseConverter

@JsonAdapter(QuestionnaireReservationResponseConverter::class)
data class QuestionnaireReservation(
    val questionnaireId:String,
    val reservationId :String,
    val accountId:String
)
