/*
 * Enriches each event with the default parameters taken from its action, then forwards it to every
 * tracker in list order.
 */
package com.evvorix.neodaysdk.features.measurements

open class BaseAnalyticsTracker(private val trackers: List<AnalyticsTracking>) {
    fun log(event: AnalyticsEvent) {
        event.apply {
            val eventDefaultParameters = AnalyticsDefaultParameters(event.action.name, event.action.element)
            // putAll mutates the caller's event and overwrites same-named keys, so logging an
            // event again refreshes its timestamp.
            this.parameters.putAll(eventDefaultParameters.convertToHashMap())
        }.also { event ->
            this.trackers.forEach { tracker ->
                tracker.log(event)
            }
        }
    }
}
