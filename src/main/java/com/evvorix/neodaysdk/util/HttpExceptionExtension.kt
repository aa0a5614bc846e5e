package com.evvorix.neodaysdk.util

import com.google.gson.Gson
import retrofit2.HttpException

/**
 * Null when there is no error body or it fails to parse as b.
 */
internal fun <T> HttpException.convertErrorBody(b: Class<T>) : T? {
    return try {
        this.response()?.errorBody()?.string()?.let { s ->
            val data = Gson().fromJson(s, b)
            data
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
