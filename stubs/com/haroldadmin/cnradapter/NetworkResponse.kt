/*
 * Replacement for the library com.haroldadmin.cnradapter (NetworkResponse), which no registry
 * serves. Written from its callers in this tree, with only the members they use.
 */
package com.haroldadmin.cnradapter

import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

/**
 * The outcome of a call: [Success] with the decoded body, or one of the [Error] cases.
 * S is the body type of a 2xx answer, E the body type of an error answer.
 */
sealed class NetworkResponse<out S : Any, out E : Any> {

    /** A 2xx answer with its decoded body. */
    data class Success<S : Any>(val body: S, val response: Response<*>) : NetworkResponse<S, Nothing>()

    /** Every failed outcome; [error] is the cause to report. */
    sealed class Error<out E : Any> : NetworkResponse<Nothing, E>() {
        abstract val error: Throwable
    }

    /** A non-2xx answer; [body] is the decoded error body, or null when it could not be decoded. */
    data class ServerError<E : Any>(val body: E?, val response: Response<*>) : Error<E>() {
        override val error: Throwable get() = HttpException(response)
    }

    /** The request never got an answer (no connection, timeout, ...). */
    data class NetworkError(override val error: IOException) : Error<Nothing>()

    /** Anything else: a body that could not be decoded, an unexpected exception. */
    data class UnknownError(override val error: Throwable) : Error<Nothing>()
}
