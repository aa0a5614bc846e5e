/*
 * Turns a failed code submission into a localized message for the user. The first error string
 * from an HTTP error body is matched against known server texts, each of which maps to one
 * translation key, and any other outcome gets the generic text.
 */
package com.evvorix.neodaysdk.components.stack.utils

import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.stack.response.UseUppcErrorResponse
import com.evvorix.neodaysdk.util.convertErrorBody
import retrofit2.HttpException

object UppcErrorUtil {

    /**
     * Matched by exact, case-sensitive equality with the server's error text, so the wording must
     * agree character for character.
     */
    const val INVALID_CODE = "Invalid code"
    const val ALREADY_USED_BY_YOU = "You have already used this code"
    const val CODE_IS_REQUIRED = "Code is required"
    const val BATCH_NOT_FOUND = "Batch not found"
    const val ALREADY_USED = "This code has already been used"

    fun getUPPCErrorMapping(ex: java.lang.Exception): String {
        // non-HTTP errors fall through to the generic message
        val errorBody = ((ex as? HttpException)?.convertErrorBody(UseUppcErrorResponse::class.java))
        // Only the first error counts; a missing body or an empty list yields null, which reaches
        // the else branch.
        val errorCode = errorBody?.errors?.firstOrNull()

        return when (errorCode) {
            ALREADY_USED -> NDLocalization.translationFor("codesubmission_error_code_used_by_others_text")
            ALREADY_USED_BY_YOU ->
                NDLocalization.translationFor("codesubmission_error_code_used_by_self_text")

            CODE_IS_REQUIRED -> NDLocalization.translationFor("codesubmission_error_code_is_required_text")
            BATCH_NOT_FOUND -> NDLocalization.translationFor("codesubmission_error_batch_text")
            INVALID_CODE ->
                NDLocalization.translationFor("codesubmission_error_code_invalid_text")

            else -> NDLocalization.translationFor("codesubmission_error_generic_text")
        }
    }
}
