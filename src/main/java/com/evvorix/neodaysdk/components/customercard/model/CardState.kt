/*
 * Lists the card states as parsed from JSON and turns each state into a localized title.
 */
package com.evvorix.neodaysdk.components.customercard.model

import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization

enum class CardState {
    @SerializedName(value = "active")
    active,
    @SerializedName(value = "blocked")
    blocked,
    @SerializedName(value = "inactive")
    inactive;

    /**
     * The when has no else branch, so adding a constant breaks compilation until that constant
     * gets its own translation key.
     */
    fun getLocalizedState() : String {
        return when(this) {
            active -> NDLocalization.translationFor("card_state_active_title")
            blocked -> NDLocalization.translationFor("card_state_blocked_title")
            inactive -> NDLocalization.translationFor("card_state_inactive_title")
        }
    }
}
