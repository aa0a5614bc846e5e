/*
 * Satisfies QuestionnaireReservationChecking by passing every call straight to the repository.
 */
package com.evvorix.neodaysdk.components.question.util

import com.evvorix.neodaysdk.components.question.domain.model.QuestionnaireReservation
import com.evvorix.neodaysdk.components.question.domain.repository.QuestionnaireRepository

class QuestionnaireReservationChecker(private val repository: QuestionnaireRepository) :
    QuestionnaireReservationChecking {

    /**
     * Despite the name, this yields the reservation list itself, so a successful empty list means
     * there are none.
     */
    override suspend fun hasReservations(): Result<List<QuestionnaireReservation>> =
        repository.checkQuestionnaireReservation()
}
