/*
 * Wraps the list of stack templates read from a response.
 */
package com.evvorix.neodaysdk.components.stack.response

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.stack.converters.StackTemplatesResponseConverter
import com.evvorix.neodaysdk.components.stack.model.StackTemplate

/**
 * Gson builds this type through the named converter instead of mapping fields.
 */
@JsonAdapter(StackTemplatesResponseConverter::class)
class StackTemplatesResponse(val result: ArrayList<StackTemplate>)
