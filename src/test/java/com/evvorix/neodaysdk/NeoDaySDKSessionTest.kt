/*
 * Each test starts from a freshly logged-in SDK, then changes state on the local backend or inside
 * the SDK and checks what reached the host. Expired tokens on the backend make the
 * coupons-overview call hit a 401, and the count of customer log-in requests tells a re-run
 * endpoint from a refresh grant. Reflection reaches the SDK's private pubSubClient field to inject
 * messages, and the private fields of delivered controllers to check what they were built from.
 */
package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.classes.PubSubClient
import com.evvorix.neodaysdk.components.feedback.FeedbackViewController
import com.evvorix.neodaysdk.components.pubsub.driver.PubSubMessage
import com.evvorix.neodaysdk.components.question.QuestionnaireViewController
import com.evvorix.neodaysdk.features.authentication.AuthenticationToken
import com.evvorix.neodaysdk.features.measurements.NeoDayAnalyticsEvent
import com.evvorix.neodaysdk.features.measurements.NeoDayAnalyticsTrackingListener
import com.evvorix.neodaysdk.interfaces.FeedbackListener
import com.evvorix.neodaysdk.interfaces.NeedToAuthenticateListener
import com.evvorix.neodaysdk.interfaces.SurveyListener
import com.evvorix.neodaysdk.testing.ScreenSupport.awaitText
import com.evvorix.neodaysdk.testing.ScreenSupport.click
import com.evvorix.neodaysdk.testing.SdkTestSupport
import com.evvorix.neodaysdk.testing.SdkTestSupport.USER_ID
import com.evvorix.neodaysdk.testing.SdkTestSupport.await
import com.evvorix.neodaysdk.testing.SdkTestSupport.backend
import com.evvorix.neodaysdk.testing.SdkTestSupport.idleUntil
import com.evvorix.neodaysdk.testing.SdkTestSupport.logIn
import com.evvorix.neodaysdk.testing.SdkTestSupport.render
import com.evvorix.neodaysdk.testing.SdkTestSupport.storedToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * What keeps a session going and what it reports to the host: the token refresh on a 401
 * (TokenRefreshAuthenticator), the analytics listener, and the pub/sub events that reach the
 * feedback and survey listeners (Pusher's cloud can't be reached, so the events are handed to
 * the SDK's PubSubClient, as its channel listeners do).
 */
@RunWith(RobolectricTestRunner::class)
class NeoDaySDKSessionTest {
    private lateinit var sdk: NeoDaySDK

    @Before
    fun setUp() {
        sdk = SdkTestSupport.newSdk()
    }

    /** Logs in with a token the backend issued, so the SDK has no customer endpoint to re-run. */
    private fun logInWithHeldToken(): AuthenticationToken {
        val held = SdkTestSupport.heldToken()
        // Rebuilt without resetting the backend, so the token issued a moment ago is still known
        // to it.
        sdk = SdkTestSupport.newSdk(resetBackend = false)
        assertNull(await<Throwable?> { sdk.authenticateUser(held, it) })
        return held
    }

    /** A call that needs the user's token: the coupons overview (GET api/1/couponslip). */
    private fun callWithUserToken() = await<Result<NeoDayViewController>> { sdk.makeCouponsOverview(it) }

    /**
     * Reads the backend's request log; logIn makes one such request, so any recovery through the
     * endpoint raises the count.
     */
    private fun customerLogIns() = backend.requests.count { it == "GET /neoday/auth" }

    @Test
    fun a401RunsTheCustomerLogInAgainAndStoresTheNewToken() {
        logIn(sdk)
        val old = storedToken(sdk)!!
        // Expires only the access tokens; the refresh tokens stay usable.
        backend.expireTokens(USER_ID)
        // Success means the call was retried after a new token was obtained.
        assertTrue(callWithUserToken().isSuccess)
        val new = storedToken(sdk)!!
        assertNotEquals(old.accessToken, new.accessToken)
        assertEquals(USER_ID, backend.userIdOf(new.accessToken))
        // One from logIn, one from re-running the endpoint after the 401.
        assertEquals(2, customerLogIns())
    }

    @Test
    fun a401WithoutCustomerEndpointUsesTheRefreshGrant() {
        val held = logInWithHeldToken()
        backend.expireTokens(USER_ID)
        assertTrue(callWithUserToken().isSuccess)
        val new = storedToken(sdk)!!
        assertNotEquals(held.accessToken, new.accessToken)
        assertEquals(USER_ID, backend.userIdOf(new.accessToken))
        // Still one: the refresh grant made no customer log-in request.
        assertEquals(1, customerLogIns())
    }

    @Test
    fun aFailedRefreshAsksTheHostToLogInAgain() {
        logInWithHeldToken()
        val asked = AtomicInteger()
        sdk.needToAuthenticateListener = object : NeedToAuthenticateListener {
            override fun needToAuthenticate() { asked.incrementAndGet() }
        }
        // With the refresh tokens expired too, neither recovery path can succeed, so the call
        // fails.
        backend.expireTokens(USER_ID, includeRefreshTokens = true)
        assertTrue(callWithUserToken().isFailure)
        // Logging out and clearing the token may complete after the call's failure is reported,
        // hence the wait for both.
        idleUntil { !sdk.isLoggedIn.value && storedToken(sdk) == null }
        // The log-in's pub/sub channel request may still be under way and fail the same way.
        assertTrue(asked.get() > 0)
    }

    @Test
    fun aTapInAScreenReachesTheAnalyticsListenerTheHostSetLater() {
        logIn(sdk)
        // A list that is safe to append to from whichever thread the SDK reports on.
        val events = CopyOnWriteArrayList<NeoDayAnalyticsEvent>()
        // Set only after log-in, so the tap must be reported to the listener present when it
        // happens.
        sdk.analyticsTrackerListener = object : NeoDayAnalyticsTrackingListener {
            override fun log(analyticsEvent: NeoDayAnalyticsEvent) { events += analyticsEvent }
        }
        val activity = render(callWithUserToken().getOrThrow())
        awaitText(activity, "10% kedvezmény")
        click(activity, "10% kedvezmény")
        idleUntil { events.isNotEmpty() }
        assertEquals("coupon_overview_view_coupon_slip_tapped", events.first().name)
        // element_id packs the coupon and slip ids as key=value pairs joined by a bar.
        assertEquals("coupon_id=c-string|coupon_slip_id=cp-string", events.first().parameters["element_id"])
    }

    /** The SDK's pub/sub client: the listener of every channel it subscribes hands events to it. */
    private fun pubSubClient() = NeoDaySDK::class.java.getDeclaredField("pubSubClient")
        .apply { isAccessible = true }.get(sdk) as PubSubClient

    /** Reads a private field of a controller the listener received. */
    private fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun aFeedbackEventReachesTheFeedbackListener() {
        logIn(sdk)
        // The listener is set inside the block, so its call to done supplies the value that await
        // returns.
        val received = await<Any> { done ->
            sdk.feedbackListener = object : FeedbackListener {
                override fun receivedFeedback(controller: Any) = done(controller)
            }
            // The channel carries the user's id and the event name selects feedback handling; this
            // is the path a real channel listener would take.
            pubSubClient().onEventReleased(
                PubSubMessage("private-feedback-$USER_ID", "feedback", """{"html":"<p>Thanks</p>","css":"p{color:red}"}""")
            )
        }
        assertTrue(received is FeedbackViewController)
        // The controller keeps one HTML page in its private feedback field, with the css in a
        // style element and the html as the body.
        val page = received.field("feedback").toString()
        assertTrue(page, "<style>p{color:red}</style>" in page && "<body><p>Thanks</p></body>" in page)
    }

    @Test
    fun aReservationEventReachesTheSurveyListener() {
        logIn(sdk)
        val received = await<Any> { done ->
            sdk.surveyListener = object : SurveyListener {
                override fun receivedSurvey(controller: Any) = done(controller)
            }
            // A reservation-created event on the user's reservation channel must yield a
            // questionnaire for the payload's questionnaire_id.
            pubSubClient().onEventReleased(
                PubSubMessage(
                    "private-reservation-$USER_ID", "reservation-created",
                    """{"reservation_id":"res-1","questionnaire_id":"q-feedback","account_id":"acc-anna"}"""
                )
            )
        }
        assertTrue(received is QuestionnaireViewController)
        assertEquals("q-feedback", received.field("questionnaireId"))
    }
}
