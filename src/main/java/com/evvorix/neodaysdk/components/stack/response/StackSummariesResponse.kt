/*
 * Wraps the list of stack summaries read from a response.
 */
package com.evvorix.neodaysdk.components.stack.response

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.stack.converters.StackSummariesResponseConverter
import com.evvorix.neodaysdk.components.stack.model.StackSummary

/**
 * Gson builds this type through the named converter instead of reflection.
 */
@JsonAdapter(StackSummariesResponseConverter::class)
class StackSummariesResponse(val result: ArrayList<StackSummary>)
