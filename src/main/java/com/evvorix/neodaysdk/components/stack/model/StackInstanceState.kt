/*
 * Lists the states a stack instance can be in. Gson maps the lower-case wire strings through
 * @SerializedName, and from maps the same strings by hand.
 */
package com.evvorix.neodaysdk.components.stack.model

import com.google.gson.annotations.SerializedName

enum class StackInstanceState {
    @SerializedName("claimable")
    CLAIMABLE,

    @SerializedName("claimed")
    CLAIMED,

    @SerializedName("active")
    ACTIVE,

    @SerializedName("deleted")
    DELETED;

    companion object {
        /**
         * Returns null for any unknown or differently cased string, such as "Active".
         */
        fun from(rawValue: String): StackInstanceState? =
            when (rawValue) {
                "claimable" -> CLAIMABLE
                "claimed" -> CLAIMED
                "active" -> ACTIVE
                "deleted" -> DELETED
                else -> null
            }
    }
}
