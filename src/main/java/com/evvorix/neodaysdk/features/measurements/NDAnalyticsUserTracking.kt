/*
 * Contract for attaching or removing a user id on analytics.
 */
package com.evvorix.neodaysdk.features.measurements

interface NDAnalyticsUserTracking {
    fun trackUserId(userId: String)
    fun removeUserId()
}
