package com.evvorix.neodaysdk.features.measurements

import java.util.HashMap

/**
 * Data class for tracking user behavior in the SDK.
 *
 * @property name Name of the event
 * @property parameters Extra parameters
 */
data class NeoDayAnalyticsEvent(
    val name: String,
    val parameters: HashMap<String, String>
)
