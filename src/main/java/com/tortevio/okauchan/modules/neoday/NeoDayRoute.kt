package com.tortevio.okauchan.modules.neoday

/** Routes of NeoDayNavigation that take an argument. */
object NeoDayRoute {
    fun campaignDetails(arg: String) = "campaign-details/$arg"
    fun deeplink(arg: String) = "deeplink/$arg"
}
