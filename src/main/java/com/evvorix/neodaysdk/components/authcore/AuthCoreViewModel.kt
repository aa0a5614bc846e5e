/*
 * Requests access tokens for three grant types inside the view model's coroutine scope. Each
 * public method builds a string parameter map with its grant_type, calls repo.getAccessToken in a
 * coroutine launched on viewModelScope, and hands the Result to the caller's callback. The
 * returned Job lets callers cancel the request. The scope is cancelled when the view model is
 * cleared, and the callback may then never run.
 */
package com.evvorix.neodaysdk.components.authcore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import com.evvorix.neodaysdk.components.authcore.networking.AuthCoreRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AuthCoreViewModel(internal val repo: AuthCoreRepository) : ViewModel() {

    fun signedTokenExchange(
        token: String,
        onCompletion: (Result<AccessTokenResponse>) -> Unit
    ): Job {
        // The callback runs on the scope's dispatcher, which for viewModelScope is the main
        // thread.
        return viewModelScope.launch {
            val params: HashMap<String, String> = hashMapOf("grant_type" to "signed_token_exchange", "token" to token)
            onCompletion(repo.getAccessToken(params))
        }
    }

    fun authenticateWithVerificationCode(
        nonce: String,
        code: String,
        clientId: String,
        onCompletion: (Result<AccessTokenResponse>) -> Unit
    ): Job {
        return viewModelScope.launch {
            val params: HashMap<String, String> = hashMapOf(
                "grant_type" to "magic_link",
                "nonce" to nonce,
                "code" to code,
                "client_id" to clientId
            )
            onCompletion(repo.getAccessToken(params))
        }
    }

    fun refreshToken(
        refreshToken: String,
        clientId: String,
        onCompletion: (Result<AccessTokenResponse>) -> Unit
    ): Job {
        return viewModelScope.launch {
            val params: HashMap<String, String> = hashMapOf(
                "grant_type" to "refresh_token",
                "refresh_token" to refreshToken,
                "client_id" to clientId
            )
            onCompletion(repo.getAccessToken(params))
        }
    }
}
