/*
 * Response holding an id and a batch, where the batch carries optional allocation and redemption
 * counts and a list of tags. The outer type, Batch and Tag each name their own converter, so Gson
 * parses each level with its own adapter instead of reflection.
 */
package com.evvorix.neodaysdk.components.stack.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.UseUppcResponseBatchConverter
import com.evvorix.neodaysdk.components.stack.converters.UseUppcResponseConverter
import com.evvorix.neodaysdk.components.stack.converters.UseUppcResponseTagConverter

@JsonAdapter(UseUppcResponseConverter::class)
class UseUppcResponse(
        val id: String,
        val batch: Batch
)  {
    /**
     * The three counts are nullable with null defaults, so code that reads them must allow for a
     * missing value.
     */
    @JsonAdapter(UseUppcResponseBatchConverter::class)
    class Batch (
            var id: String,
            @SerializedName("starting_allocation")
            var startingAllocation: Int? = null,
            @SerializedName("ending_allocation")
            var endingAllocation: Int? = null,
            @SerializedName("max_redeemable")
            var maxRedeemable: Int? = null,
            var tags: ArrayList<Tag>
    )

    /**
     * Each tag is an id with a string value, read through its own converter.
     */
    @JsonAdapter(UseUppcResponseTagConverter::class)
    class Tag (
            var id: String,
            @SerializedName("tag_value")
            var value: String
    )
}
