/*
 * Builds the standard parameters attached to every analytics event. The timestamp and device are
 * captured when the object is created, and convertToHashMap flattens them into string keys for
 * merging into an event.
 */
package com.evvorix.neodaysdk.features.measurements

import android.os.Build
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class AnalyticsDefaultParameters(
    val action: String,
    val element: String,
    val timestamp: String = DateTime.now().toString(ISODateTimeFormat.dateTimeNoMillis()),
    val osType: String = "android",
    val deviceName: String = Build.MODEL + " " + Build.DEVICE
) {

    /**
     * Keys are fixed strings, and device_name is snake_case unlike the others; receivers must use
     * these exact keys.
     */
    fun convertToHashMap(): HashMap<String, String> {
        return hashMapOf(
            "action" to action,
            "element" to element,
            "timestamp" to timestamp,
            "osType" to osType,
            "device_name" to deviceName,
        )
    }
}
