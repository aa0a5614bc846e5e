package com.evvorix.neodaysdk

internal open class CampaignDetailShowUprCallback(private val sdk: NeoDaySDK):
    (String)->Unit {
    /**
     * The string is passed unchanged to the SDK's UPR handler.
     */
    override fun invoke(p0: String) {
        sdk.handleShowUPR(p0)
    }
}
