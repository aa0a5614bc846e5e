/*
 * Turns a CustomerAuthenticationEndpoint into an HTTP call through AuthenticationAPI and reduces
 * the NetworkResponse to a Result holding only the token string. On success, it picks one field
 * out of the decoded body. Every error variant becomes a failure.
 */
package com.evvorix.neodaysdk.features.authentication.networking

import com.haroldadmin.cnradapter.NetworkResponse
import com.evvorix.neodaysdk.features.authentication.CustomerAuthenticationEndpoint

/**
 * Class for making a request to Authentication.
 */
internal class AuthenticationRequestImpl(
    private val api: AuthenticationAPI
): AuthenticationRequest {

    override suspend fun authenticate(authEndpoint: CustomerAuthenticationEndpoint): Result<String> {
        // Retrofit rejects null @HeaderMap and @QueryMap arguments, so a missing map is replaced
        // by an empty one.
        val response =  api.authenticate(authEndpoint.url.toString(), authEndpoint.headers ?: hashMapOf(), authEndpoint.parameters ?: hashMapOf())
        return when (response) {
            is NetworkResponse.Success -> {
                // The field name is configurable: with responseTokenFieldName "access_token" and
                // body {"access_token":"abc"}, the result is success("abc").
                val token = response.body[authEndpoint.responseTokenFieldName]
                if (token != null) {
                    Result.success(token)
                } else {
                    // A 2xx reply without the field is still a failure.
                    Result.failure(
                        InvalidHttpResponseException(
                            "\"" + authEndpoint.responseTokenFieldName + "\" is not found in the response body."
                        )
                    )
                }
            }
            is NetworkResponse.ServerError -> {
                // The when branches are checked in order, so each error subtype is matched before
                // the broader Error branch.
                Result.failure(response.error)
            }
            is NetworkResponse.NetworkError -> {
                Result.failure(response.error)
            }
            is NetworkResponse.Error -> {
                Result.failure(response.error)
            }
            is NetworkResponse.UnknownError -> {
                Result.failure(response.error)
           }

        }
    }

}
