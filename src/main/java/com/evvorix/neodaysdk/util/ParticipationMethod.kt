/*
 * Sealed set of participation methods; a code submission carries campaign id and code.
 */
package com.evvorix.neodaysdk.util

sealed class ParticipationMethod {
    data class CodeSubmission(val campaignId: String, val code: String) : ParticipationMethod()
}
