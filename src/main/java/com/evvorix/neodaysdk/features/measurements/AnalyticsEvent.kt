/*
 * One analytics event; parameters is mutable and gets default values merged in.
 */
package com.evvorix.neodaysdk.features.measurements

data class AnalyticsEvent(
    val name: String,
    val action: AnalyticsEventAction,
    var parameters: HashMap<String, String>
)
