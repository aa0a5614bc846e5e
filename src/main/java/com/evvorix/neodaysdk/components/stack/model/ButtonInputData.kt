package com.evvorix.neodaysdk.components.stack.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.stack.converters.ButtonInputDataConverter
import com.evvorix.neodaysdk.util.createDefault

/**
 * Data of a button input method: either a request of [method] to [link] with [data], or, when
 * [redirect] is set, a redirect to [deepLink].
 */
@JsonAdapter(ButtonInputDataConverter::class)
data class ButtonInputData(
    val link: String,
    val label: String,
    val method: String,
    val data: JsonObject,
    val redirect: Boolean,
    val deepLink: DeepLink?
) {
    companion object {
        /**
         * Null input fails without touching Gson. Exceptions thrown by the converter while parsing
         * come back as a failed Result.
         */
        fun from(data: Any?): Result<ButtonInputData> {
            if (null == data) return Result.failure(NullPointerException("data is null"))
            val tmpGson = GsonBuilder().createDefault()
            return try {
                val jsonObj = tmpGson.toJsonTree(data).asJsonObject
                Result.success(tmpGson.fromJson(jsonObj, ButtonInputData::class.java))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
