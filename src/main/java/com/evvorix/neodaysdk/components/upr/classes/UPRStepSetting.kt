/*
 * One step setting. Gson fills field from the JSON key step_setting_field.
 */
package com.evvorix.neodaysdk.components.upr.classes

import com.google.gson.annotations.SerializedName

data class UPRStepSetting(
    val id: String,
    val value: String,

    @SerializedName("step_setting_field")
    val field: UPRStepSettingField
)
