package com.evvorix.neodaysdk.components.authcore.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.evvorix.neodaysdk.components.authcore.model.converter.AccessTokenResponseConverter

/**
 * - Parameter token_type: The type of the token.
 * - Parameter expires_in: The number of seconds token will be valid for.
 * - Parameter access_token: A token to be used to communicate with the API. This token is valid for ‘expires_in’ seconds.
 * - Parameter refresh_token: The ‘refresh_token’ that can be used to get a new _access_token_.
 */
@JsonAdapter(AccessTokenResponseConverter::class)
data class AccessTokenResponse(
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String
)
