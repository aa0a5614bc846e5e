package com.evvorix.neodaysdk.components.upr.classes

import com.google.gson.annotations.SerializedName

/**
 * Binds a value to the data field property it configures.
 */
data class UPRFieldSetting(
    val id: String,
    val value: String,
    @SerializedName("data_field_property")
    val property: UPRDataFieldProperty
)
