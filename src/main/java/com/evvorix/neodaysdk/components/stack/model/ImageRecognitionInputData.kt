/*
 * Turns an arbitrary object into an ImageRecognitionInputData by converting it to a JSON tree with
 * a default Gson and reading that tree back through the class's JsonAdapter converter. The payload
 * object is kept whole, and getData exposes its members to the JsonObjectDataRetrieving helpers,
 * which processId calls on each access.
 */
package com.evvorix.neodaysdk.components.stack.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.stack.converters.ImageRecognitionInputDataConverter
import com.evvorix.neodaysdk.util.JsonObjectDataRetrieving
import com.evvorix.neodaysdk.util.createDefault

@JsonAdapter(ImageRecognitionInputDataConverter::class)
data class ImageRecognitionInputData(
    val destination: String,
    val data: JsonObject
) : JsonObjectDataRetrieving {
    val processId: String?
        get() = getDataAs("process_id", String::class.java)

    /**
     * Treats an explicit JSON null the same as a missing key, so both yield null here.
     */
    override fun getData(name: String): JsonElement? = data[name]?.takeIf { !it.isJsonNull }

    companion object {
        operator fun invoke(data: Any?): Result<ImageRecognitionInputData> {
            if (null == data) return Result.failure(NullPointerException("data is null"))
            val tmpGson = GsonBuilder().createDefault()
            // asJsonObject throws IllegalStateException when data serializes to a string, number
            // or array, and this runs before the try, so that exception propagates instead of
            // becoming a failed Result.
            val jsonObj = tmpGson.toJsonTree(data).asJsonObject
            return try {
                Result.success(tmpGson.fromJson(jsonObj, ImageRecognitionInputData::class.java))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
