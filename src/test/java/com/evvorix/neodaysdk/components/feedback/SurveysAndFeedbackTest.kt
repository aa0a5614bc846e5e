/*
 * Checks how the SDK delivers a pushed survey id and a pushed feedback payload. With both
 * listeners set, each event reaches its listener as a controller that the host renders itself.
 * Without listeners, the screen already open shows both as dialogs, one at a time in arrival
 * order. The feedback dialog appears only after the survey's page closes itself through its
 * JavaScript bridge, and every test starts from a freshly created, logged-in SDK.
 */
package com.evvorix.neodaysdk.components.feedback

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.evvorix.neodaysdk.NeoDaySDK
import com.evvorix.neodaysdk.classes.AndroidCommunication
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.feedback.model.Feedback
import com.evvorix.neodaysdk.components.question.QuestionnaireViewController
import com.evvorix.neodaysdk.interfaces.FeedbackListener
import com.evvorix.neodaysdk.interfaces.SurveyListener
import com.evvorix.neodaysdk.testing.ScreenSupport.settleUntil
import com.evvorix.neodaysdk.testing.ScreenSupport.webViewIn
import com.evvorix.neodaysdk.testing.ScreenSupport.webViewUrl
import com.evvorix.neodaysdk.testing.SdkTestSupport.await
import com.evvorix.neodaysdk.testing.SdkTestSupport.idleUntil
import com.evvorix.neodaysdk.testing.SdkTestSupport.logIn
import com.evvorix.neodaysdk.testing.SdkTestSupport.newSdk
import com.evvorix.neodaysdk.testing.SdkTestSupport.render
import com.evvorix.neodaysdk.testing.SdkTestSupport.settle
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Surveys and feedback pushed to the app (`handleSurveyEvent`, `handleFeedbackEvent`): to the host's listener, or as a dialog. */
@RunWith(RobolectricTestRunner::class)
class SurveysAndFeedbackTest {

    /**
     * The HTML body and a CSS rule of the feedback. Both tests look for the paragraph's text in
     * the data the web view was loaded with, so changing this text means changing those checks
     * too.
     */
    private val feedback = Feedback("<p id=\"thanks\">Köszönjük a visszajelzést!</p>", "p { color: red; }")

    /**
     * Every test needs a logged-in SDK before it pushes events, so it builds a new one and logs it
     * in here.
     */
    private fun loggedIn(): NeoDaySDK = newSdk().also { logIn(it) }

    /**
     * Looks up the dialog by the tag it was added under and gives null when no fragment has that
     * tag yet. A dismissed fragment can still be found this way, so the tests also check whether
     * its dialog is showing.
     */
    private fun dialog(activity: FragmentActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun withListenersTheHostGetsScreensToShow() {
        // In this test each event goes to the host's listener, which only stores the controller it
        // gets; nothing is shown until the test renders it.
        val sdk = loggedIn()
        var survey: Any? = null
        var shownFeedback: Any? = null
        sdk.surveyListener = object : SurveyListener { override fun receivedSurvey(controller: Any) { survey = controller } }
        sdk.feedbackListener = object : FeedbackListener { override fun receivedFeedback(controller: Any) { shownFeedback = controller } }

        sdk.handleSurveyEvent("q-feedback")
        sdk.handleFeedbackEvent(feedback)
        // Both listener calls may come later than the two handle calls return, so the test waits
        // until both controllers are stored.
        idleUntil { survey != null && shownFeedback != null }

        assertTrue(survey is QuestionnaireViewController)
        val surveyScreen = render(survey as NeoDayViewController)
        // The survey screen loads its page by URL, so the test waits until that URL contains the
        // survey id.
        settleUntil(describe = { webViewUrl(surveyScreen) }) { webViewUrl(surveyScreen)?.contains("/web/survey/q-feedback") == true }
        assertTrue(shownFeedback is FeedbackViewController)
        val feedbackScreen = render(shownFeedback as NeoDayViewController)
        // Unlike the survey, the feedback is loaded as an HTML string through loadDataWithBaseURL,
        // so the test reads the shadow's last loaded data rather than a URL.
        settleUntil { webViewIn(feedbackScreen.window.decorView)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        assertTrue(shadowOf(webViewIn(feedbackScreen.window.decorView)).lastLoadDataWithBaseURL.data.contains("Köszönjük a visszajelzést!"))
    }

    @Test
    fun withoutListenersTheOpenScreenShowsThemOneAfterTheOther() {
        val sdk = loggedIn()
        // The dialogs need a host activity, so an ordinary SDK screen is opened and rendered
        // first.
        val open = await<Result<NeoDayViewController>> { sdk.makeRewardShopOrderHistory(it) }.getOrThrow()
        val activity = render(open)

        sdk.handleSurveyEvent("q-feedback")
        sdk.handleFeedbackEvent(feedback)
        // The survey came first, so its dialog is the first one shown.
        settleUntil { dialog(activity, "SurveyDialogFragment")?.dialog?.isShowing == true }
        val survey = dialog(activity, "SurveyDialogFragment")!!
        // The dialog's web view exists before it loads its page, so the test waits for a loaded
        // URL before checking its path.
        settleUntil { webViewIn(survey.requireView())?.let { shadowOf(it).lastLoadedUrl } != null }
        assertTrue(shadowOf(webViewIn(survey.requireView())).lastLoadedUrl.contains("/web/survey/q-feedback"))
        // The feedback waits while the survey is open.
        assertNull(dialog(activity, "FeedbackDialogFragment"))

        // The survey page closes itself: the waiting feedback is shown next.
        (shadowOf(webViewIn(survey.requireView())).getJavascriptInterface("androidCommunication") as AndroidCommunication).closeWebview(true)
        // Closing the survey dialog is what lets the queued feedback dialog appear, and the survey
        // dialog must no longer be showing.
        settleUntil { dialog(activity, "FeedbackDialogFragment")?.dialog?.isShowing == true }
        assertTrue(dialog(activity, "SurveyDialogFragment")?.dialog?.isShowing != true)
        val shown = dialog(activity, "FeedbackDialogFragment")!!
        settleUntil { webViewIn(shown.requireView())?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        assertTrue(shadowOf(webViewIn(shown.requireView())).lastLoadDataWithBaseURL.data.contains("Köszönjük a visszajelzést!"))

        (shadowOf(webViewIn(shown.requireView())).getJavascriptInterface("androidCommunication") as AndroidCommunication).closeWebview(true)
        // After the feedback page closes itself, the test waits briefly and then expects no
        // feedback dialog to be showing.
        settle(200)
        assertTrue(dialog(activity, "FeedbackDialogFragment")?.dialog?.isShowing != true)
    }
}
