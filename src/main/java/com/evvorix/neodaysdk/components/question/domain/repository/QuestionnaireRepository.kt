/*
 * Declares the reservation lookups the questionnaire code depends on. Each lookup suspends and
 * reports its outcome through Result.
 */
package com.evvorix.neodaysdk.components.question.domain.repository

import com.evvorix.neodaysdk.components.question.domain.model.QuestionnaireReservation

interface QuestionnaireRepository {
    suspend fun checkQuestionnaireReservation() : Result<List<QuestionnaireReservation>>

    /**
     * The id may be null, and a successful result may still hold no reservation.
     */
    suspend fun getQuestionnaireReservationById(questionnaireId: String?): Result<QuestionnaireReservation?>
}
