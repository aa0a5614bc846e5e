/*
 * Forwards each UPR id it receives to the SDK's handleShowUPR.
 */
package com.evvorix.neodaysdk

internal open class CampaignDetailShowUprCallback(private val sdk: NeoDaySDK):
    (String)->Unit {
    override fun invoke(uprId: String) {
        sdk.handleShowUPR(uprId)
    }
}
