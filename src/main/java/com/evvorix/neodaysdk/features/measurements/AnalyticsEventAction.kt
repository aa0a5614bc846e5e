/*
 * Action name plus UI element; Tapped fixes the name to "tapped".
 */
package com.evvorix.neodaysdk.features.measurements

open class AnalyticsEventAction(
    val name: String,
    open val element: String,
) {
    class Tapped(
        override val element: String
    ) : AnalyticsEventAction("tapped", element)
}
