/*
 * Open base composer that privately holds a tracker and adds no members.
 */
package com.evvorix.neodaysdk.features.measurements

open class BaseAnalyticComposer(
    private val tracker: BaseAnalyticsTracker
) : IAnalyticsComposer {

}
