package com.evvorix.neodaysdk.components.ndlocalization

import com.google.gson.annotations.SerializedName

/**
 * A enum that defines the plurality of something that has an amount
 */
enum class NDPluralType {
    /** zero plural category */
    @SerializedName("zero")
    zero,

    /** one is used for singular amounts */
    @SerializedName("one")
    one,

    /** two plural category */
    @SerializedName("two")
    two,

    /** few plural category */
    @SerializedName("few")
    few,

    /** many is used for large numbers */
    @SerializedName("many")
    many,

    /** other is the generic plural definition, used by many languages */
    @SerializedName("other")
    other,
}
