/*
 * Holds a setting's value and the property it sets. Internal helpers look settings up by property
 * name and read "1" as true.
 */
package com.evvorix.neodaysdk.components.upr.classes

import com.google.gson.annotations.SerializedName

data class UPRFieldSetting(
    val id: String,
    val value: String,
    @SerializedName("data_field_property")
    val property: UPRDataFieldProperty
)

internal fun UPRFieldSetting.booleanValue(): Boolean {
    return this.value == "1"
}

internal fun List<UPRFieldSetting>.getByName(name: String): UPRFieldSetting? {
    // When names repeat, the first match in list order wins.
    return this.firstOrNull {
        it.property.name == name
    }
}
