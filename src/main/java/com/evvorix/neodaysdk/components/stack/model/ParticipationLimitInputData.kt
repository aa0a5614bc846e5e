/*
 * Holds a participation limit's count, countdown end, time unit, display option and message, and
 * builds it from an arbitrary object by serializing that object to a JSON tree and parsing the
 * tree back. Parsing goes through ParticipationLimitInputDataConverter, and any exception it
 * throws comes back as a failed Result.
 */
package com.evvorix.neodaysdk.components.stack.model

import com.google.gson.GsonBuilder
import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.stack.converters.ParticipationLimitInputDataConverter
import com.evvorix.neodaysdk.util.createDefault
import org.joda.time.DateTime

@JsonAdapter(ParticipationLimitInputDataConverter::class)
class ParticipationLimitInputData(
    val limit: Int,
    val countdownEndDate: DateTime,
    val timeUnit: TimeUnit,
    val visualisationOption: VisualisationOption,
    val message: String
) {
    companion object {
        operator fun invoke(data: Any?): Result<ParticipationLimitInputData> {
            if (null == data) return Result.failure(NullPointerException("data is null"))
            val tmpGson = GsonBuilder().createDefault()
            // Only the fromJson step is guarded, so a value that is not a JSON object throws from
            // this line.
            val jsonObj = tmpGson.toJsonTree(data).asJsonObject
            return try {
                Result.success(tmpGson.fromJson(jsonObj, ParticipationLimitInputData::class.java))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
