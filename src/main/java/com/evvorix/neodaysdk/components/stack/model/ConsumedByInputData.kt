/*
 * Describes how a block's value is consumed: the amount per run, the run limit, and optional
 * texts, with snake_case serialized names. The invoke operator turns any object into this type by
 * serialising it to a JSON tree and reading that tree back. It reports a null input or a parse
 * exception as a Result failure.
 */
package com.evvorix.neodaysdk.components.stack.model

import com.google.gson.GsonBuilder
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.ConsumedByInputDataConverter
import com.evvorix.neodaysdk.util.createDefault

@JsonAdapter(ConsumedByInputDataConverter::class)
data class ConsumedByInputData(
    var title: String?,
    @SerializedName("value_per_run")
    var valuePerRun: Int = 0,
    @SerializedName("max_runs")
    var maxRuns: Int = 0,
    @SerializedName("consumed_by")
    var consumedBy: String? = null,
    @SerializedName("stack_id")
    var stackId: String? = null,
    @SerializedName("block_id")
    var blockId: String? = null,
    @SerializedName("title_of_value")
    var titleOfValue: String? = null,
    @SerializedName("button_text")
    var buttonText: String? = null
) {
    enum class ConsumedByVisualizationType {
        SIMPLE,
        ADVANCED
    }

    /**
     * SIMPLE only when title and titleOfValue are both null or blank. A non-blank value in either
     * one gives ADVANCED.
     */
    fun getVisualizationType(): ConsumedByVisualizationType =
        if (title.isNullOrBlank() && titleOfValue.isNullOrBlank()) ConsumedByVisualizationType.SIMPLE
        else ConsumedByVisualizationType.ADVANCED

    companion object {
        operator fun invoke(data: Any?): Result<ConsumedByInputData> {
            // A null input fails at once, before any Gson instance is built.
            if (data == null) return Result.failure(NullPointerException("data is null"))
            val gson = GsonBuilder().createDefault()
            val jsonElement = gson.toJsonTree(data).asJsonObject
            return try {
                Result.success(gson.fromJson(jsonElement, ConsumedByInputData::class.java))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
