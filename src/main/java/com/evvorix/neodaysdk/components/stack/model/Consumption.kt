/*
 * A parcelable record of one consumption on an account. It holds the consumed value, creation time
 * and state, plus an optional source it extends and a reason.
 */
package com.evvorix.neodaysdk.components.stack.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
class Consumption(
    @SerializedName("consumption_id")
    var consumptionId: String,
    @SerializedName("account_id")
    var accountId: String,
    var value: Long,
    @SerializedName("extended_from")
    var extendedFrom: String?,
    var reason: String?,
    var created: DateTime,
    var state: String
) : Parcelable
