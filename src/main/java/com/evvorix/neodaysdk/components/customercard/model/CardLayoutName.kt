/*
 * Names the two card layouts; Gson accepts either JSON spelling for each.
 */
package com.evvorix.neodaysdk.components.customercard.model

import com.google.gson.annotations.SerializedName

enum class CardLayoutName {
    @SerializedName(value = "neodefault-a", alternate = ["NeoDefault A"])
    layoutA,
    @SerializedName(value = "neodefault-b", alternate = ["NeoDefault B"])
    layoutB
}
