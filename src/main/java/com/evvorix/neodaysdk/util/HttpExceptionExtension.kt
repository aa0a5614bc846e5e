package com.evvorix.neodaysdk.util

import com.google.gson.Gson
import retrofit2.HttpException

/**
 * Null when there is no error body or it fails to parse as errorBodyClass.
 */
internal fun <T> HttpException.convertErrorBody(errorBodyClass: Class<T>) : T? {
    return try {
        this.response()?.errorBody()?.string()?.let { body ->
            Gson().fromJson(body, errorBodyClass)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
