/*
 * Callback asking the host to start the UPR flow for a given id.
 */
package com.evvorix.neodaysdk.features.upr

interface NeedToShowUPRFlowListener {
    fun showUPRFlow(uprId: String)
}
