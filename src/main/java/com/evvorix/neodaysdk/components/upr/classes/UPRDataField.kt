/*
 * Describes a data field by id and name. Its type is read from the JSON key data_field_type
 * through UserFlowFieldDataFieldTypeConverter.
 */
package com.evvorix.neodaysdk.components.upr.classes

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.upr.classes.converter.UserFlowFieldDataFieldTypeConverter

data class UPRDataField(
    val id: String,
    val name: String,
    @SerializedName("data_field_type")
    @JsonAdapter(UserFlowFieldDataFieldTypeConverter::class)
    val type: UPRDataFieldType
)
