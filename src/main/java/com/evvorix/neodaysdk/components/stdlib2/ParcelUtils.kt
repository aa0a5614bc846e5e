/*
 * Writes and reads nullable Joda DateTime values in a Parcel as a presence byte: 1 followed by the
 * ISO string, or 0 alone.
 */
package com.evvorix.neodaysdk.components.stdlib2

import android.os.Parcel
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Printing drops fractional seconds, so a value read back can differ from the one written.
 */
fun Parcel.writeIsoDateTime(dateTime: DateTime?) {
    if (dateTime == null) writeByte(0.toByte())
    else {
        writeByte(1.toByte())
        writeString(ISODateTimeFormat.dateTimeNoMillis().print(dateTime))
    }
}

fun Parcel.optReadIsoDateTime(): DateTime? {
    val hasValue = readByte()
    if (hasValue.toInt() != 0)
        return DateTime.parse(readString(), ISODateTimeFormat.dateTimeNoMillis())
    return null
}

/**
 * Unlike optReadIsoDateTime, a 0 marker throws, for values that must be present.
 */
val Parcel.readIsoDateTime: DateTime
    get() {
        if (readByte().toInt() == 0) throw RuntimeException("Failed to read ISO date-time")
        return DateTime.parse(readString(), ISODateTimeFormat.dateTimeNoMillis())
    }
