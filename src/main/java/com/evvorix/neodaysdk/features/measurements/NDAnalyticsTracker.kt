/*
 * Converts each event into a NeoDayAnalyticsEvent for the listener; while the listener is null,
 * events are dropped.
 */
package com.evvorix.neodaysdk.features.measurements

class NDAnalyticsTracker(
    var listener: NeoDayAnalyticsTrackingListener? = null,
) : AnalyticsTracking {
    override fun log(event: AnalyticsEvent) {
        NeoDayAnalyticsEvent(event.name, event.parameters).also {
            this.listener?.log(it)
        }
    }

    companion object {
        const val systemName = "nd-analytics-tracker"
    }
}
