/*
 * Holds a driver name with optional options parsed from a response.
 */
package com.evvorix.neodaysdk.components.pubsub.network.responses

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.pubsub.network.converters.DriverResponseConverter
import com.evvorix.neodaysdk.components.pubsub.network.models.DriverOptions

/**
 * Gson hands parsing to the named converter; name is non-null in Kotlin, while options may be
 * null.
 */
@JsonAdapter(DriverResponseConverter::class)
data class DriverResponse(val name: String, val options: DriverOptions?)
