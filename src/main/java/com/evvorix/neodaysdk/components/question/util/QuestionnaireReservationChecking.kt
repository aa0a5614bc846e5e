/*
 * Abstracts the reservation check, which QuestionnaireReservationChecker implements through the
 * repository.
 */
package com.evvorix.neodaysdk.components.question.util

import com.evvorix.neodaysdk.components.question.domain.model.QuestionnaireReservation

interface QuestionnaireReservationChecking {
    suspend fun hasReservations(): Result<List<QuestionnaireReservation>>
}
