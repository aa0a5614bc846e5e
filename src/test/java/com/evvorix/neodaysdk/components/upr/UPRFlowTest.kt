/*
 * Checks the sign-up flow upr-signup, starting from an anonymous session. The first test drives
 * the rendered flow: a step with an empty required field stays put and sends nothing, while a
 * filled one is validated on the backend and moves on. The second test calls the verify button's
 * result handler directly with a failure. The third test runs the whole chain through the view
 * model and ends logged in with the token the e-mailed code grants.
 */
package com.evvorix.neodaysdk.components.upr

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.upr.ui.VerifyButtonCreateUserResult
import com.evvorix.neodaysdk.features.authentication.AuthenticationToken
import com.evvorix.neodaysdk.features.upr.UPRFlowViewController
import com.evvorix.neodaysdk.features.upr.UPRAuthenticationListener
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.evvorix.neodaysdk.testing.ScreenSupport.awaitText
import com.evvorix.neodaysdk.testing.ScreenSupport.click
import com.evvorix.neodaysdk.testing.ScreenSupport.nodes
import com.evvorix.neodaysdk.testing.ScreenSupport.settleUntil
import com.evvorix.neodaysdk.testing.ScreenSupport.texts
import com.evvorix.neodaysdk.testing.ScreenSupport.typeInto
import com.evvorix.neodaysdk.testing.SdkTestSupport.await
import com.evvorix.neodaysdk.testing.SdkTestSupport.backend
import com.evvorix.neodaysdk.testing.SdkTestSupport.context
import com.evvorix.neodaysdk.testing.SdkTestSupport.idleUntil
import com.evvorix.neodaysdk.testing.SdkTestSupport.newSdk
import com.evvorix.neodaysdk.testing.SdkTestSupport.render
import com.evvorix.neodaysdk.testing.SdkTestSupport.settle
import com.evvorix.neodaysdk.testing.SdkTestSupport.startAnonymous
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** `makeUPRFlow`: the sign-up flow `upr-signup` (two steps, e-mail verification) ending logged in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class UPRFlowTest {

    /**
     * The address used for a new user. The backend's lookups for its verification code and its
     * user id use this same value.
     */
    private val email = "teszt.elek@example.hu"

    @Test
    fun aStepWithAnEmptyRequiredFieldStaysAndAFilledOneIsValidated() {
        val sdk = newSdk()
        startAnonymous(sdk)
        // The flow is fetched by its id and must be the SDK's sign-up flow controller before it is
        // rendered.
        val flow = await<Result<NeoDayViewController>> { sdk.makeUPRFlow("upr-signup", it) }.getOrThrow()
        assertTrue(flow is UPRFlowViewController)
        val activity = render(flow)
        awaitText(activity, "Add meg az adataidat.")

        // The required first name is empty: the step stays, nothing is sent.
        typeInto(activity, "pelda@email.hu", email)
        click(activity, "Tovább")
        // After pressing the button, the test waits a fixed time and then checks that no validate
        // request was sent and the first step's text is still shown.
        settle(1000)
        assertFalse(backend.requests.any { it.endsWith("/validate") })
        assertTrue(texts(activity).contains("Add meg az adataidat."))

        // The first name field shows no text of its own: it is the step's first text field.
        nodes(activity, merged = true).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Teszt"))
        // Once the first name is set, the next press validates the step on the backend and shows
        // the terms step.
        settle()
        click(activity, "Tovább")
        awaitText(activity, "Fogadd el a feltételeket.")
        assertTrue(backend.requests.contains("POST /api/1/user-profile-requirement/user-flow/upr-signup/validate"))
    }

    /** The verify button's first answer: a refused step turns the loading indicator off and shows why. */
    @OptIn(ExperimentalPagerApi::class)
    @Test
    fun aRefusedVerifyStepStopsLoadingAndShowsTheError() {
        val sdk = newSdk()
        startAnonymous(sdk)
        val busy = mutableListOf<Boolean>()
        val alert = mutableStateOf<BasicAlertDialogConfig?>(null)
        // A focus manager that does nothing, so the handler can be called without a composed
        // screen.
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) {}
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        val listener = object : SDKDataLoadingListener { override fun isBusyLoading(value: Boolean) { busy += value } }
        VerifyButtonCreateUserResult(sdk.uprViewModel, "m", "t", context, sdk.siteStyle, listener, focus, MainScope(), PagerState(), alert)
            .invoke(Result.failure(Exception("Invalid fields")))
        // The handler reports loading as finished exactly once and never reports it as started.
        assertEquals(listOf(false), busy)
        // The failure's message becomes the alert's content.
        assertEquals("Invalid fields", alert.value?.content)
    }

    /** The whole sign-up chain under the screen, through the view model, with its refusals. */
    @Test
    fun theViewModelCreatesTheUserAndTheEmailedCodeGrantsHerToken() {
        val sdk = newSdk()
        startAnonymous(sdk)
        val upr = sdk.uprViewModel
        // The flow has to be fetched first: the verification check and the step passed to
        // participate both come from it.
        await<Result<*>> { upr.fetchUPRFor("upr-signup", it) }.getOrThrow()
        assertTrue(upr.isVerificationRequired())
        upr.fieldsEnteredValues.putAll(mapOf("f-first-name" to "Teszt", "f-email" to "anna.kovacs@example.hu", "f-terms" to true))
        // The first step is sent with all three required values filled in.
        assertTrue(await<Result<*>> { upr.participate("upr-signup", upr.upr.value!!.steps.first(), it) }.isSuccess)

        // An e-mail already registered gets no code, and without the e-mailed nonce no code is checked.
        assertTrue(await<Result<*>> { upr.createUser(it) }.isFailure)
        assertNull(backend.lastVerificationCode("anna.kovacs@example.hu"))
        assertEquals("No verificationNonce found.", await<Result<*>> { upr.verify("123456", it) }.exceptionOrNull()?.message)

        // Switching to an unregistered address lets the user be created, and the backend then
        // holds a verification code for it.
        upr.fieldsEnteredValues["f-email"] = email
        assertTrue(await<Result<*>> { upr.createUser(it) }.isSuccess)
        assertEquals(email, upr.getEnteredEmailAddress())
        val code = backend.lastVerificationCode(email)!!
        // A wrong code fails, while the e-mailed code returns a token for the user the backend
        // created for this address.
        assertTrue(await<Result<AccessTokenResponse>> { upr.verify("000000", it) }.isFailure)
        val token = await<Result<AccessTokenResponse>> { upr.verify(code, it) }.getOrThrow()
        assertEquals(backend.userIdForEmail(email), backend.userIdOf(token.accessToken))

        // What makeUPRFlow does with it: the SDK logs in with the token.
        assertNull(await<Throwable?> { sdk.authenticateUser(AuthenticationToken(token), it) })
        assertTrue(sdk.isLoggedIn.value)
    }
}
