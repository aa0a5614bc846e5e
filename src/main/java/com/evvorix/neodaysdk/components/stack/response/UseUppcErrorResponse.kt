/*
 * Error reply carrying a list of error strings, built by the named converter.
 */
package com.evvorix.neodaysdk.components.stack.response

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.stack.converters.UseUppcErrorResponseConverter

@JsonAdapter(UseUppcErrorResponseConverter::class)
data class UseUppcErrorResponse(
        val errors: List<String>
)
