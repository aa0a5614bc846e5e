/*
 * Lists display styles, which Gson reads from and writes to the lowercase hyphenated JSON names
 * shown.
 */
package com.evvorix.neodaysdk.components.stack.model

import com.google.gson.annotations.SerializedName

enum class VisualisationOption {
    @SerializedName(value = "message") MESSAGE,
    @SerializedName(value = "message-with-countdown-timer") MESSAGE_WITH_COUNTDOWN
}
