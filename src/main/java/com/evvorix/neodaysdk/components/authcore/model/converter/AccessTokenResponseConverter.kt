/*
 * Reads token_type, expires_in, access_token and refresh_token from a JSON object into an
 * AccessTokenResponse; Gson uses it through the @JsonAdapter annotation on that class.
 */
package com.evvorix.neodaysdk.components.authcore.model.converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import java.lang.reflect.Type

internal class AccessTokenResponseConverter : JsonDeserializer<AccessTokenResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AccessTokenResponse {

        if (json == null || context == null) {
            throw Exception("Unable to parse. json or context is null.")
        }

        val jsonObject = json.asJsonObject

        // Every key, refresh_token included, must be present and non-null, or reading throws.
        val tokenType = jsonObject["token_type"].asString
        // asInt also accepts a numeric string, so "3600" and 3600 both give 3600.
        val expiresIn = jsonObject["expires_in"].asInt
        val accessToken = jsonObject["access_token"].asString
        val refreshToken = jsonObject["refresh_token"].asString

        return AccessTokenResponse(
            tokenType = tokenType,
            expiresIn = expiresIn,
            accessToken = accessToken,
            refreshToken = refreshToken
        )
    }

}
