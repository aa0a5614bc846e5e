/*
 * Describes one stack instance as read from JSON and passed between Android components as a
 * Parcelable. It holds its blocks, their values and images, lifecycle flags and timestamps. The
 * nullable state string is mapped through StackInstanceState.from, and three predicates each test
 * for one claim state.
 */
package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.stack.converters.StackInstanceConverter

import kotlinx.parcelize.Parcelize

import org.joda.time.DateTime

@Parcelize
@JsonAdapter(StackInstanceConverter::class)
class StackInstance(
        @SerializedName("stack_instance_id")
        val stackInstanceId: String,
        @SerializedName("account_id")
        val accountId: String,
        @SerializedName("stack_id")
        val stackId: String,
        val builder: String,
        @SerializedName("block_definitions")
        val blockDefinitions: ArrayList<String>,
        val blocks: ArrayList<StackInstanceBlock>,
        @SerializedName("block_values")
        val blockValues: ArrayList<Int>,
        val active: Boolean,
        @SerializedName("is_full")
        val isFull: Boolean,
        @SerializedName("is_deletable")
        val isDeletable: Boolean,
        @SerializedName("has_expired")
        val hasExpired: Boolean,
        var expires: DateTime? = null,
        val created: DateTime,
        @SerializedName("block_images")
        val blockImages: ArrayList<String>,
        var state: String? = null
) : Parcelable {

    /**
     * A null state returns false without calling StackInstanceState.from; any state other than
     * CLAIMABLE is also false.
     */
    fun isClaimable(): Boolean {
        val state = state ?: return false
        return when (StackInstanceState.from(state)) {
            StackInstanceState.CLAIMABLE -> true
            else -> false
        }
    }

    /**
     * Same null handling as isClaimable, true only for CLAIMED.
     */
    fun isClaimed(): Boolean {
        val state = state ?: return false
        return when (StackInstanceState.from(state)) {
            StackInstanceState.CLAIMED -> true
            else -> false
        }
    }

    /**
     * Same null handling, true only for DELETED.
     */
    fun isDeleted(): Boolean {
        val state = state ?: return false
        return when (StackInstanceState.from(state)) {
            StackInstanceState.DELETED -> true
            else -> false
        }
    }

}
