/*
 * Holds the three optional schedule ranges read by InputMethodActionState.current; any null range
 * there yields UNDETERMINED.
 */
package com.evvorix.neodaysdk.components.stack.inputmethodfactories

import com.evvorix.neodaysdk.components.stack.model.CampaignScheduleData

data class InputMethodActionDates(
    val visibleRange: CampaignScheduleData.Range? = null,
    val earnRange: CampaignScheduleData.Range? = null,
    val burnRange: CampaignScheduleData.Range? = null,
)
