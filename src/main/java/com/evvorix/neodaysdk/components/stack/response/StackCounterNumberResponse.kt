package com.evvorix.neodaysdk.components.stack.response

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.stack.converters.StackCounterNumberResponseConverter

/**
 * Deserialized by its converter, which reads the first counter's count from the response array.
 */
@JsonAdapter(StackCounterNumberResponseConverter::class)
class StackCounterNumberResponse(val count: String)
