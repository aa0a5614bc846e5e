/*
 * Extension functions that read ISO 8601 date-times without milliseconds from a JSONObject and
 * turn parse failures into JSONException.
 */
package com.evvorix.neodaysdk.components.stdlib2

import android.text.TextUtils
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun JSONObject.getIsoDateTime(name: String): DateTime {
    // Any failure, including a missing key from getString, is rethrown as a JSONException naming
    // the key.
    try {
        return ISODateTimeFormat.dateTimeNoMillis().parseDateTime(getString(name))
    } catch (e: Exception) {
        throw JSONException("Failed to parse dateTime key: $name")
    }
}

@Throws(JSONException::class)
fun JSONObject.optIsoDateTime(name: String): DateTime? {
    // A missing key, a JSON null or an empty string all return null. Only a non-empty value that
    // fails to parse throws.
    if (isNull(name)) return null
    val s = optString(name)
    if (!TextUtils.isEmpty(s)) {
        try {
            return ISODateTimeFormat.dateTimeNoMillis().parseDateTime(s)
        } catch (e: Exception) {
            throw JSONException("Failed to parse dateTime with value: $s")
        }
    }
    return null
}
