/*
 * Each test gets a fresh SDK from setUp, drives one way of starting a session (customer endpoint,
 * held token, anonymous start, token removal) and then checks isInitialized, isLoggedIn and the
 * stored token. Completion-style calls are turned into their result with await, while calls that
 * return a job are waited on with idleUntil. Some tests replace sdk partway through to get a
 * different configuration or an empty token store.
 */
package com.evvorix.neodaysdk

import android.graphics.Color
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode.ColorMode
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode.ColorModeTint
import com.evvorix.neodaysdk.features.authentication.AuthenticationToken
import com.evvorix.neodaysdk.features.authentication.CustomerAuthenticationEndpoint
import com.evvorix.neodaysdk.features.authentication.networking.InvalidHttpResponseException
import com.evvorix.neodaysdk.testing.SdkTestSupport
import com.evvorix.neodaysdk.testing.SdkTestSupport.USER_ID
import com.evvorix.neodaysdk.testing.SdkTestSupport.await
import com.evvorix.neodaysdk.testing.SdkTestSupport.backend
import com.evvorix.neodaysdk.testing.SdkTestSupport.customerEndpoint
import com.evvorix.neodaysdk.testing.SdkTestSupport.idleUntil
import com.evvorix.neodaysdk.testing.SdkTestSupport.logIn
import com.evvorix.neodaysdk.testing.SdkTestSupport.startAnonymous
import com.evvorix.neodaysdk.testing.SdkTestSupport.storedToken
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK's set-up and log-in jobs (jobs.md §1), run against the local backend. */
@RunWith(RobolectricTestRunner::class)
class NeoDaySDKLogInTest {
    /**
     * Not final: heldToken and some tests swap in a new SDK, and the assertions that follow read
     * the replacement.
     */
    private lateinit var sdk: NeoDaySDK

    @Before
    fun setUp() {
        sdk = SdkTestSupport.newSdk()
    }

    /** A token the backend issued (through another SDK); [sdk] is then rebuilt with an empty store. */
    private fun heldToken(): AuthenticationToken =
        SdkTestSupport.heldToken().also { sdk = SdkTestSupport.newSdk(resetBackend = false) }

    @Test
    fun customerEndpointLogInStoresTheTokenAndSetsUp() {
        assertFalse(sdk.isInitialized)
        logIn(sdk)
        assertTrue(sdk.isInitialized)
        assertTrue(sdk.isLoggedIn.value)
        val token = storedToken(sdk)!!
        assertEquals(USER_ID, backend.userIdOf(token.accessToken))
        assertTrue(token.accessTokenExpirationDate.isAfter(DateTime.now().plusMinutes(30)))
        val primary = sdk.siteStyle.getColor(ColorMode.PRIMARY, ColorModeTint.DEFAULT, SdkTestSupport.context)
        // Matching the configured primary colour shows the set-up also loaded the site style, not
        // just the token.
        assertEquals(Color.parseColor("#E2001A"), primary)
    }

    @Test
    fun failedLogInsEndInTheCompletionsError() {
        // A token the backend won't log in gives the completion an error, leaves the SDK
        // uninitialized and stores nothing.
        val error = await<Throwable?> { sdk.authenticateUser(customerEndpoint("app-token-nobody"), it) }
        assertNotNull(error)
        assertFalse(sdk.isInitialized)
        assertFalse(sdk.isLoggedIn.value)
        assertNull(storedToken(sdk))

        // The signed token is read under the field name the host gives.
        val jwtField = customerEndpoint().run { CustomerAuthenticationEndpoint(url, headers, null, "jwt") }
        // The copy keeps the endpoint's URL and headers, so only the response field name differs,
        // and the failure must be the response-reading error rather than any error.
        assertTrue(await<Throwable?> { sdk.authenticateUser(jwtField, it) } is InvalidHttpResponseException)

        // A site style the backend doesn't have fails the set-up.
        val config = SdkTestSupport.config().run { copy(gatewayConfig = gatewayConfig.copy(siteStyleId = "none")) }
        // Same endpoint as a passing log-in, so the unknown siteStyleId alone is what fails it.
        sdk = SdkTestSupport.newSdk(config)
        assertNotNull(await<Throwable?> { sdk.authenticateUser(customerEndpoint(), it) })
        assertFalse(sdk.isInitialized)
    }

    @Test
    fun heldTokenLogsInAndABlankOneStaysLoggedOut() {
        // The rebuilt SDK starts with nothing stored, so this log-in can only succeed from the
        // held token.
        val held = heldToken()
        assertNull(await<Throwable?> { sdk.authenticateUser(held, it) })
        assertTrue(sdk.isInitialized)
        assertTrue(sdk.isLoggedIn.value)
        assertEquals(held, storedToken(sdk))

        val blank = AuthenticationToken("", DateTime.now(), "")
        // Blank strings are not an error: the completion gets null, yet the SDK does not count as
        // logged in.
        assertNull(await<Throwable?> { sdk.authenticateUser(blank, it) })
        assertFalse(sdk.isLoggedIn.value)
    }

    @Test
    fun authenticateWithTokenThrowsUntilInitialized() {
        val held = heldToken()
        // Before any set-up, authenticateWithToken throws instead of returning a job;
        // startAnonymous provides that set-up.
        assertThrows(Exception::class.java) { sdk.authenticateWithToken(held) }
        startAnonymous(sdk)
        val job = sdk.authenticateWithToken(held)
        idleUntil { job.isCompleted }
        assertTrue(sdk.isLoggedIn.value)
        assertEquals(held, storedToken(sdk))
    }

    @Test
    fun anonymousStartEndsTheLoggedInState() {
        logIn(sdk)
        // Coming after a real log-in, the anonymous start must drop the session and the stored
        // token while keeping the SDK set up.
        startAnonymous(sdk)
        assertTrue(sdk.isInitialized)
        assertFalse(sdk.isLoggedIn.value)
        assertNull(storedToken(sdk))
    }

    @Test
    fun removeTokenLogsOutAndForgetsTheToken() {
        // removeToken also throws on an SDK that was never set up.
        assertThrows(Exception::class.java) { sdk.removeToken() }
        logIn(sdk)
        val job = sdk.removeToken()
        idleUntil { job.isCompleted }
        assertNull(storedToken(sdk))
        assertFalse(sdk.isLoggedIn.value)
        // Removing the token logs out but keeps the set-up.
        assertTrue(sdk.isInitialized)
    }

    @Test
    fun anInvalidDateFormatStopsEveryLogIn() {
        // One bad date format in the configuration fails all three log-in paths below, so none of
        // them stores a token or finishes set-up.
        sdk = SdkTestSupport.newSdk(SdkTestSupport.config(preferredDateFormat = "qqq"))
        val token = AuthenticationToken("a", DateTime.now(), "r")
        assertNotNull(await<Throwable?> { sdk.authenticateUser(customerEndpoint(), it) })
        assertNotNull(await<Throwable?> { sdk.authenticateUser(token, it) })
        assertNotNull(await<Throwable?> { sdk.authenticate(it) })
        assertFalse(sdk.isInitialized)
        assertNull(storedToken(sdk))
    }
}
