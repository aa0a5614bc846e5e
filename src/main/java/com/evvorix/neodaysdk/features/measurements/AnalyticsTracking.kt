/*
 * A sink that receives each finished analytics event.
 */
package com.evvorix.neodaysdk.features.measurements

interface AnalyticsTracking {
    fun log(event: AnalyticsEvent)
}
