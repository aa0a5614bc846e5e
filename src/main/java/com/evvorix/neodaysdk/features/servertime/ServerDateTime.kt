package com.evvorix.neodaysdk.features.servertime

import org.joda.time.DateTime

/**
 * Equality and hashCode cover only instant; the offset is a body property outside the generated
 * members.
 */
data class ServerDateTime(
    val instant: DateTime,
) {
    // Difference between server and device time in milliseconds, taken once at creation
    val offsetWithDeviceDateTime: Long = (instant.millis - DateTime.now().millis)

}
