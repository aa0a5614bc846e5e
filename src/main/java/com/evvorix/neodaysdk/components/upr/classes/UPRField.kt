/*
 * Describes a form field: its display name, the data field it fills, and the settings attached to
 * it. Validators are not parsed from JSON but built from those settings.
 */
package com.evvorix.neodaysdk.components.upr.classes

import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.upr.ui.fields.validator.UPRValidator
import com.evvorix.neodaysdk.components.upr.ui.fields.validator.UPRValidatorRegistry

data class UPRField(
    val id: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("data_field")
    val dataField: UPRDataField,
    @SerializedName("data_field_settings")
    val settings: List<UPRFieldSetting>
) {
    /**
     * The validators are computed on every read and not stored, so each access asks the registry
     * singleton again with the current settings.
     */
    val validators: List<UPRValidator>
        get() {
            return UPRValidatorRegistry.getInstance().getValidatorsFromProperties(settings)
        }
}
