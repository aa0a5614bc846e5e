package com.evvorix.neodaysdk.components.pubsub.network.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.pubsub.network.converters.DriverOptionsConverter

/**
 * description: driver options
 *
 * @param key: driver key
 * @param cluster: driver cluster
 * @param authEndpoint: authentication endpoint
 */
@JsonAdapter(DriverOptionsConverter::class)
data class DriverOptions(
    val key: String,
    val cluster: String,
    @SerializedName("auth_endpoint") val authEndpoint: String
)
