/*
 * Wraps a single stack summary read from a response.
 */
package com.evvorix.neodaysdk.components.stack.response

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.stack.converters.StackSummaryResponseConverter
import com.evvorix.neodaysdk.components.stack.model.StackSummary

/**
 * Gson hands this type to the named converter rather than mapping its field.
 */
@JsonAdapter(StackSummaryResponseConverter::class)
class StackSummaryResponse(val result: StackSummary)
