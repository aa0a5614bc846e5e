/*
 * Drives the app's start end to end under Robolectric: a local backend on the port of
 * BuildConfig.BASE_URL, the native module called as JavaScript would call it, and NeoDayActivity
 * built from the intent the module starts. A test first logs in with logIn, which waits until the
 * SDK wrapper reports that it is initialized, then opens routes with open and works with text,
 * clicks, dialogs and web views through ScreenSupport. Each controller that open or turn creates
 * is kept in shown, so that stop can pause, stop and destroy it after the test; close and turn
 * take theirs out first. The choreographer stays paused from construction until stop.
 */
package com.tortevio.okauchan

import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.evvorix.neodaysdk.NeoDaySDK
import com.evvorix.neodaysdk.classes.AndroidCommunication
import com.evvorix.neodaysdk.classes.PubSubClient
import com.evvorix.neodaysdk.components.pubsub.driver.PubSubMessage
import com.evvorix.neodaysdk.testing.ScreenSupport
import com.evvorix.neodaysdk.testing.ScreenSupport.awaitText
import com.evvorix.neodaysdk.testing.ScreenSupport.click
import com.evvorix.neodaysdk.testing.ScreenSupport.settleUntil
import com.evvorix.neodaysdk.testing.ScreenSupport.texts
import com.evvorix.neodaysdk.testing.ScreenSupport.webViewIn
import com.evvorix.neodaysdk.testing.ScreenSupport.webViewUrl
import com.evvorix.neodaysdk.testing.SdkTestSupport.idleUntil
import com.evvorix.neodaysdk.testing.restartComposeDispatcher
import com.google.gson.JsonParser
import com.tortevio.okauchan.modules.neoday.NeoDayActivity
import com.tortevio.okauchan.modules.neoday.NeoDayActivityViewModel
import com.tortevio.okauchan.modules.neoday.NeoDayModule
import com.tortevio.okauchan.modules.neoday.NeoDayRoute
import com.tortevio.okauchan.modules.neoday.NeoDaySDKWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import stubs.backend.BackendServer
import java.net.URI

/** The app's start: MainApplication, NeoDayModule called as JavaScript calls it, NeoDayActivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val js = JsSide(app).also { restartComposeDispatcher() }

    // Frames run only as the clock moves, so the screens' endless animations don't hold setup().
    init { ShadowChoreographer.setPaused(true) }
    /**
     * Listens on the port of the URL the app is built to call, so the app's requests reach this
     * backend; JUnit builds a new instance for each test, so each test gets a fresh server with
     * the data file reloaded.
     */
    private val backend = BackendServer(URI(BuildConfig.BASE_URL).port).start()
    /**
     * Controllers still alive; a controller must leave this list once it is destroyed, or stop
     * would destroy it a second time.
     */
    private val shown = mutableListOf<ActivityController<NeoDayActivity>>()

    /**
     * Runs after each test, whether it passed or failed, so a failing test still releases the port
     * and its activities.
     */
    @After
    fun stop() {
        backend.stop()
        shown.forEach { it.pause().stop().destroy() }
        ShadowChoreographer.setPaused(false)
    }

    /** Logs Anna in through the module, as JavaScript does. */
    private fun logIn() {
        js.neoDay.authenticateUser("app-token-anna")
        // Login is asynchronous, so routes opened before this flag turns true would find the SDK
        // not ready.
        idleUntil { NeoDaySDKWrapper.getInstance(app).isNeoDaySDKInitialized }
    }

    /** Opens [route] through the module and starts the activity it asks for. */
    private fun open(route: String): NeoDayActivity {
        js.neoDay.openScreen(route)
        // openScreen only starts an activity on the application; the started intent is taken from
        // the shadow and the activity is built from it, since Robolectric launches nothing on its
        // own. setup() runs it through create, start and resume.
        return Robolectric.buildActivity(NeoDayActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            .also { shown += it }.get()
    }

    /**
     * first throws when the activity is no longer in shown, for example after close or turn has
     * already taken it out.
     */
    private fun close(activity: NeoDayActivity) = shown.first { it.get() === activity }.also { shown -= it }.pause().stop().destroy()

    /** Recreates [activity] from its saved state, as after the screen is turned. */
    private fun turn(activity: NeoDayActivity): NeoDayActivity {
        val state = Bundle()
        // Follows a configuration change: the state is saved after stop and before destroy, and
        // the same bundle is then handed to the new activity's setup.
        shown.first { it.get() === activity }.also { shown -= it }.pause().stop().saveInstanceState(state).destroy()
        // Reuses the old intent, so the rebuilt activity opens the same route.
        return Robolectric.buildActivity(NeoDayActivity::class.java, activity.intent).setup(state).also { shown += it }.get()
    }

    @Test
    fun logsInThroughTheModuleAndShowsARoute() {
        logIn()
        awaitText(open("campaigns-overview"), "Kávé pecsétgyűjtő")
    }

    @Test
    fun anUnknownAppTokenReachesTheGeneralErrorHandler() {
        // The backend answers /neoday/auth for a token that no user has with 401 "Unknown app
        // token", so login has to fail.
        js.neoDay.authenticateUser("no-such-app-token")
        val wrapper = NeoDaySDKWrapper.getInstance(app)
        // The wrapper clears its flag before it hands the error on, from the SDK's thread.
        idleUntil { ShadowLog.getLogsForTag(NeoDayModule.NAME).any { it.throwable != null } }
        // Checked only after the error log appears, because the wrapper clears the flag before
        // that log, not after it.
        assertFalse(wrapper.isNeoDaySDKInitialized)
    }

    @Test
    fun aTappedCouponOpensItsDetail() {
        logIn()
        val activity = open("coupons-overview")
        awaitText(activity, "10% kedvezmény")
        // The SDK hands the detail to the app's listener from the image cache's thread.
        click(activity, "10% kedvezmény")
        awaitText(activity, "OKA-10-4821")
    }

    @Test
    fun eachCampaignOfTheDataOpensAndDrawsForHer() {
        logIn()
        // Reads the same data file the backend loaded, so every stack in the data is covered.
        val stacks = JsonParser.parseString(BackendServer.defaultDataFile().readText()).asJsonObject["stacks"].asJsonArray
        for (stack in stacks.map { it.asJsonObject }) {
            val activity = open(NeoDayRoute.campaignDetails(stack["stack_id"].asString))
            val title = stack["title"].asString
            // A gamification without a visualization is a web page.
            settleUntil(describe = { texts(activity) }) { texts(activity).any { title in it } || webViewUrl(activity) != null }
            // Passing the screen's texts as the message puts them in the failure report when any
            // text contains "Jelentkezz be".
            assertFalse(texts(activity).toString(), texts(activity).any { "Jelentkezz be" in it })
            // Closed before the next stack, so only one activity is alive at a time.
            close(activity)
        }
    }

    @Test
    fun aCampaignsHeaderLeadsToItsRewardHistoryAndInfo() {
        logIn()
        val activity = open(NeoDayRoute.campaignDetails("st-scratch"))
        awaitText(activity, "Kaparós sorsjegy")
        // Takes the merged nodes that can be clicked, have a content description and have no test
        // tag; the loop below uses the first two in the order nodes returns them.
        fun headerButtons() = ScreenSupport.nodes(activity, merged = true).filter {
            it.config.getOrNull(OnClick) != null && it.config.getOrNull(SemanticsProperties.TestTag) == null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription) != null
        }
        // ViewModelProvider(activity) returns the view model the activity itself holds, so this
        // map fills as the header buttons open their views.
        val opened = ViewModelProvider(activity)[NeoDayActivityViewModel::class.java].neoDayViewControllers
        for (index in 0..1) {
            headerButtons()[index].config[OnClick].action!!.invoke()
            // The map grows by one per button and keeps its entries after navigating back: after
            // index 1 it must hold 2 keys.
            settleUntil(describe = { opened.keys }) { opened.size == index + 1 }
            // Only the reward history view is checked for its text; the info view is checked only
            // through its key.
            if ("campaign-reward-history-overview-view" in opened.keys) awaitText(activity, "Nyereményeim")
            click(activity, "NavigateBackButton")
            awaitText(activity, "Kaparós sorsjegy")
        }
        // Both buttons opened different views, whichever order the nodes came in.
        assertEquals(setOf("campaign-info-view", "campaign-reward-history-overview-view"), opened.keys)
    }

    /** The SDK's pub/sub client, which Pusher's channel listeners hand their events to. */
    private fun pubSubClient() = NeoDaySDK::class.java.getDeclaredField("pubSubClient").apply { isAccessible = true }
        .get(NeoDaySDKWrapper.getInstance(app).neoDaySDK) as PubSubClient

    /**
     * Channel names end in the user's id, the suffix the backend's pub/sub auth accepts for her.
     */
    private val surveyEvent = PubSubMessage("private-reservation-u-anna", "reservation-created",
        """{"reservation_id":"res-1","questionnaire_id":"q-feedback","account_id":"acc-anna"}""")
    private val feedbackEvent = PubSubMessage("private-feedback-u-anna", "feedback", """{"html":"<p>Köszönjük!</p>","css":""}""")

    @Test
    fun aSurveyAndAFeedbackFromPubSubShowOneAfterTheOther() {
        logIn()
        val activity = open("coupons-overview")
        awaitText(activity, "10% kedvezmény")
        val client = pubSubClient()
        // As Pusher hands them over: on its own thread.
        Thread {
            // Both events are released back to back from one background thread, and join waits
            // until both have been handed over before anything is shown.
            client.onEventReleased(surveyEvent)
            client.onEventReleased(feedbackEvent)
        }.apply { start(); join() }
        // Null while the fragment is not added under that tag.
        fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        fun closePage(tag: String) =
            (shadowOf(webViewIn(dialog(tag)!!.requireView())).getJavascriptInterface("androidCommunication") as AndroidCommunication).closeWebview(true)

        // The survey, released first, shows first.
        settleUntil { dialog("SurveyDialogFragment")?.dialog?.isShowing == true }
        // While the survey is open the feedback is held back: its fragment is not added yet.
        assertTrue(dialog("FeedbackDialogFragment") == null)
        // Calls closeWebview(true) through the JavaScript interface named androidCommunication on
        // the dialog's WebView, as the page's script would.
        closePage("SurveyDialogFragment")
        // Closing the survey lets the waiting feedback show.
        settleUntil { dialog("FeedbackDialogFragment")?.dialog?.isShowing == true }
        closePage("FeedbackDialogFragment")
        // Only checks that the dialog is no longer showing; the fragment may still be found under
        // its tag.
        settleUntil { dialog("FeedbackDialogFragment")?.dialog?.isShowing != true }
    }

    @Test
    fun turningTheScreenWithASurveyOrAFeedbackOrAWebCampaignOpenRebuildsIt() {
        logIn()
        val client = pubSubClient()
        fun dialog(activity: NeoDayActivity, tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        for ((tag, event) in listOf("SurveyDialogFragment" to surveyEvent, "FeedbackDialogFragment" to feedbackEvent)) {
            val activity = open("coupons-overview")
            awaitText(activity, "10% kedvezmény")
            // Released on the test thread here, as opposed to the thread that the other test uses.
            client.onEventReleased(event)
            settleUntil { dialog(activity, tag)?.dialog?.isShowing == true }
            // The old screen reported the dialog closed, so the rebuilt one shows none until the next event.
            val turned = turn(activity)
            awaitText(turned, "10% kedvezmény")
            // The dialog is not recreated from saved state; it shows again only when the event
            // arrives once more.
            assertTrue(dialog(turned, tag) == null)
            client.onEventReleased(event)
            settleUntil { dialog(turned, tag)?.dialog?.isShowing == true }
            close(turned)
        }
        val activity = open(NeoDayRoute.campaignDetails("st-wheel"))
        // This campaign shows a web page instead of native text, so its URL shows that it has
        // loaded.
        settleUntil { webViewUrl(activity) != null }
        val turned = turn(activity)
        // Uri.decode because the campaign path may be percent-encoded inside the loaded URL.
        settleUntil { webViewUrl(turned)?.let { "/campaign-detail/st-wheel" in Uri.decode(it) } == true }
    }

    @Test
    fun leavingTheScreenWithASurveyOrAFeedbackOpenClosesIt() {
        logIn()
        val client = pubSubClient()
        for ((tag, event) in listOf("SurveyDialogFragment" to surveyEvent, "FeedbackDialogFragment" to feedbackEvent)) {
            val activity = open("coupons-overview")
            awaitText(activity, "10% kedvezmény")
            client.onEventReleased(event)
            settleUntil { (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
            // Closing destroys the activity even while its dialog is open.
            close(activity)
            assertTrue(activity.isDestroyed)
        }
    }
}
