/*
 * Checks that Gson reads the token grant's JSON into AccessTokenResponse by its snake_case keys,
 * and that a body lacking refresh_token is rejected with an exception rather than yielding a model
 * with a missing value.
 */
package com.evvorix.neodaysdk.components.authcore

import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccessTokenResponseConverterTest {
    @Test
    fun readsTheTokenGrantAnswer() {
        val json = """{"token_type":"Bearer","expires_in":3600000,"access_token":"a1","refresh_token":"r1"}"""
        val response = Gson().fromJson(json, AccessTokenResponse::class.java)
        assertEquals("a1", response.accessToken)
        assertEquals("r1", response.refreshToken)
        assertEquals(3600000, response.expiresIn)
    }

    @Test
    fun aMissingRequiredKeyFails() {
        assertThrows(Exception::class.java) {
            // Only refresh_token is absent, so that key alone makes the parse fail.
            Gson().fromJson("""{"token_type":"Bearer","expires_in":1,"access_token":"a1"}""", AccessTokenResponse::class.java)
        }
    }
}
