/*
 * Runs a multi-step registration flow from Compose state: it loads a UPR definition, collects the
 * user's entries keyed by field id, submits each step for validation, creates the user, and then
 * finishes sign-in with a verification code. All the steps share upr and fieldsEnteredValues.
 * createUser needs a loaded UPR, and verify needs the nonce stored by createUser or
 * resendVerificationCode. Each network call launches in viewModelScope and reports its outcome as
 * a Result through a callback.
 */
package com.evvorix.neodaysdk.components.upr.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvorix.neodaysdk.components.authcore.AuthCoreViewModel
import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import com.evvorix.neodaysdk.components.upr.classes.UPR
import com.evvorix.neodaysdk.components.upr.classes.UPRCreateUserResponse
import com.evvorix.neodaysdk.components.upr.classes.UPRDataFieldType
import com.evvorix.neodaysdk.components.upr.classes.UPRResendVerificationCodeResponse
import com.evvorix.neodaysdk.components.upr.classes.UPRStep
import com.evvorix.neodaysdk.components.upr.classes.UPRUserCreateRequestBody
import com.evvorix.neodaysdk.components.upr.classes.UPRValidateRequestBody
import com.evvorix.neodaysdk.components.upr.classes.UPRValidateRequestBodyField
import com.evvorix.neodaysdk.components.upr.classes.isEmailVerificationRequired
import com.evvorix.neodaysdk.components.upr.interfaces.UPRFetching
import com.evvorix.neodaysdk.components.upr.interfaces.UPRParticipating
import com.evvorix.neodaysdk.components.upr.interfaces.UPRUserCreating
import com.evvorix.neodaysdk.components.upr.interfaces.UPRVerificationCodeResending
import com.evvorix.neodaysdk.components.upr.interfaces.UPRVerifying
import com.evvorix.neodaysdk.components.upr.networking.UPRRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UPRViewModel internal constructor(
    private val repository: UPRRepository,
    private val authCoreViewModel: AuthCoreViewModel,
    private val clientId: String
): ViewModel(), UPRFetching, UPRParticipating, UPRVerifying, UPRUserCreating, UPRVerificationCodeResending {

    val upr: MutableState<UPR?> = mutableStateOf<UPR?>(null)
    /**
     * Entered values keyed by field id, holding raw values such as String or Boolean; participate
     * converts them for the request, and clearEnteredValues is the only place they are removed.
     */
    val fieldsEnteredValues: SnapshotStateMap<String, Any> = mutableStateMapOf<String, Any>()
    /**
     * Stays null until createUser or resendVerificationCode succeeds; verify refuses to run while
     * it is null.
     */
    internal var verificationNonce: MutableState<String?> = mutableStateOf<String?>(null)

    override fun fetchUPRFor(uprId: String, onCompletion: ((Result<UPR>) -> Unit)?) = viewModelScope.launch {
        // Reset the UPR if we are fetching a different one!
        if (upr.value?.id != uprId) {
            upr.value = null
        }

        // On failure upr is not touched, so refetching the same id keeps the old definition, while
        // a different id leaves it null.
        repository.getUserFlow(uprId).let {
            it.onSuccess { upr.value = it }
            onCompletion?.invoke(it)
        }
    }

    override fun participate(uprId: String, step: UPRStep, onCompletion: ((Result<Unit>) -> Unit)?) = viewModelScope.launch {
        // mapNotNull drops fields the user never filled, so the body holds only fields that have
        // values; for example, a checkbox entered as true is sent as 1.
        val body = UPRValidateRequestBody(step.id, step.fields.mapNotNull { field ->
            fieldsEnteredValues[field.id]?.let { value ->
                // Booleans are sent as 1 / 0
                UPRValidateRequestBodyField(field.id, if (value is Boolean) (if (value) 1 else 0) else value)
            }
        })
        try {
            // getOrThrow turns a failed Result into an exception that the catch below passes to
            // the callback as a failure.
            repository.verify(uprId, body).getOrThrow()
            onCompletion?.invoke(Result.success(Unit))
        } catch (e: Exception) {
            onCompletion?.invoke(Result.failure(e))
        }
    }

    override fun createUser(onCompletion: ((Result<UPRCreateUserResponse>) -> Unit)?) = viewModelScope.launch {
        try {
            // Cleared first so that a failure later in this method never leaves a nonce from an
            // earlier attempt for verify to use.
            verificationNonce.value = null // Reset it, in case we had previously error'd out before receiving it!
            val currentUpr = upr.value
            if (currentUpr == null) {
                onCompletion?.invoke(Result.failure(Exception("No UPR found!")))
                return@launch
            }
            // The body is built from a plain copy of the entered values, not from the live state
            // map.
            val body = UPRUserCreateRequestBody.createFrom(currentUpr, fieldsEnteredValues.toMap())
            val response = repository.createUser(currentUpr.id, body).getOrThrow()
            // Saving the nonce here is what makes a later verify call possible.
            verificationNonce.value = response.verificationNonce
            onCompletion?.invoke(Result.success(response))
        } catch (e: Exception) {
            onCompletion?.invoke(Result.failure(e))
        }
    }

    override fun resendVerificationCode(username: String, onCompletion: ((Result<UPRResendVerificationCodeResponse>) -> Unit)?) = viewModelScope.launch {
        try {
            val response = repository.resendVerificationCode(username).getOrThrow()
            // Replaces any earlier nonce, so verify always uses the most recently issued one.
            verificationNonce.value = response.verificationNonce
            onCompletion?.invoke(Result.success(response))
        } catch (e: Exception) {
            onCompletion?.invoke(Result.failure(e))
        }
    }

    override fun verify(code: String, onCompletion: (Result<AccessTokenResponse>) -> Unit) = viewModelScope.launch {
        // The blank check runs before the nonce check, so an empty code reports the blank-code
        // error even when no nonce exists.
        if (code.isBlank()) {
            onCompletion.invoke(Result.failure(Exception("code must not be blank.")))
            return@launch
        }
        val nonce = verificationNonce.value
        if (nonce == null) {
            onCompletion.invoke(Result.failure(Exception("No verificationNonce found.")))
        } else {
            // The callback is handed to authCoreViewModel, which decides how and when it is
            // invoked.
            authCoreViewModel.authenticateWithVerificationCode(nonce, code, clientId, onCompletion)
        }
    }

    fun clearEnteredValues() {
        fieldsEnteredValues.clear()
    }

    fun getEnteredEmailAddress(): String? {
        upr.value?.let {
            // Steps are checked in order, and the search returns at the first step that has an
            // email field. It returns null when that field has no entry or holds a non-String
            // value, without checking later steps.
            it.steps?.forEach {
                it.fields.firstOrNull { it.dataField.type == UPRDataFieldType.EMAIL }?.let { field ->
                    return fieldsEnteredValues[field.id] as? String
                }
            }
        }
        return null
    }

    /**
     * Returns true if at least one of the fields in the [UPR] is an E-mail field requiring verification.
     */
    fun isVerificationRequired(): Boolean {
        // Returns false when no UPR is loaded or it has no steps; otherwise it checks every field
        // in every step until one matches.
        upr.value?.let {
            it.steps?.forEach {
                for (field in it.fields) {
                    if (field.isEmailVerificationRequired()) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
