/*
 * Body for validating one step. Gson writes the id under step_id.
 */
package com.evvorix.neodaysdk.components.upr.classes

import com.google.gson.annotations.SerializedName

internal data class UPRValidateRequestBody(
    @SerializedName("step_id")
    val id: String,
    val fields: List<UPRValidateRequestBodyField>
)
