package com.evvorix.neodaysdk.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.evvorix.neodaysdk.NeoDaySDK
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.interfaces.NeoDayDeepLinkListener
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor

/** A view controller factory as the SDK hands it to its deep-link listener. */
typealias ControllerFactory = ((Result<NeoDayViewController>) -> Unit) -> Unit

/**
 * Reading and driving rendered SDK screens ([SdkTestSupport.render]) without the Compose test
 * library: through the semantics tree of the activity's Compose roots. Also records the deep links
 * an SDK hands to its host.
 */
object ScreenSupport {
    /**
     * Every semantics node on [activity]'s screen; [merged] folds the texts inside a clickable into
     * it. Measures and lays out pending changes first (nothing draws here, and Compose measures on
     * draw), so that lazy lists compose the items their new data brings.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(activity: Activity, merged: Boolean = false): List<SemanticsNode> {
        val roots = mutableListOf<RootForTest>()
        fun walk(view: View) {
            if (view is RootForTest) roots += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        roots.forEach { it.measureAndLayoutForTest() }
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }
    }

    /** The texts a node shows: its texts, its field's content and its content descriptions. */
    fun SemanticsNode.shownTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts shown on [activity]'s screen. */
    fun texts(activity: Activity): List<String> = nodes(activity).flatMap { it.shownTexts() }

    /**
     * Like [SdkTestSupport.idleUntil], but advances the main looper's clock in frame steps, so
     * that Compose frames, effects and delayed posts run; [describe] tells what was seen on a
     * timeout.
     */
    fun settleUntil(timeoutSeconds: Long = 30, describe: () -> Any? = { null }, condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(timeoutSeconds)
        while (true) {
            SdkTestSupport.settle(20)
            if (condition()) return
            check(System.nanoTime() < end) { "timed out after $timeoutSeconds s: ${describe()}" }
            Thread.sleep(5)
        }
    }

    /** Advances frames until a text on [activity]'s screen contains [text]; returns the texts shown. */
    fun awaitText(activity: Activity, text: String, timeoutSeconds: Long = 30): List<String> {
        settleUntil(timeoutSeconds, { "no \"$text\" in ${texts(activity)}" }) { texts(activity).any { text in it } }
        return texts(activity)
    }

    /**
     * The [action] of the node that shows [textOrTag]: a text containing it, or that test tag on
     * the node or around it.
     */
    private fun <T : Function<Boolean>> nodeWith(
        activity: Activity,
        textOrTag: String,
        action: SemanticsPropertyKey<AccessibilityAction<T>>,
    ): AccessibilityAction<T> = nodes(activity, merged = true).firstNotNullOfOrNull { node ->
        node.config.getOrNull(action)?.takeIf {
            node.shownTexts().any { textOrTag in it } ||
                generateSequence(node) { it.parent }.any { it.config.getOrNull(SemanticsProperties.TestTag) == textOrTag }
        }
    } ?: error("nothing on the screen shows \"$textOrTag\" with ${action.name}: ${texts(activity)}")

    /** Clicks the node that shows [textOrTag] (a text or a test tag) and lets the screen settle. */
    fun click(activity: Activity, textOrTag: String) {
        nodeWith(activity, textOrTag, SemanticsActions.OnClick).action!!.invoke()
        SdkTestSupport.settle()
    }

    /** Types [value] into the text field that shows [textOrTag] (a text or a test tag). */
    fun typeInto(activity: Activity, textOrTag: String, value: String) {
        nodeWith(activity, textOrTag, SemanticsActions.SetText).action!!.invoke(AnnotatedString(value))
        SdkTestSupport.settle()
    }

    private val shown = CopyOnWriteArrayList<Activity>()

    /** [SdkTestSupport.render]s [controller], to be closed by [closeScreens]. */
    fun show(controller: NeoDayViewController) = track(SdkTestSupport.render(controller))

    /** Has [closeScreens] close [activity]. */
    fun <A : Activity> track(activity: A): A = activity.also { shown += it }

    /**
     * Closes the screens shown since the last call and runs what they left queued on the main
     * thread. Call it after each test: Compose's main-thread dispatcher outlives a test within a
     * Robolectric sandbox, and a dispatch of it left queued at a test's end is dropped with the
     * queue, which stalls every later effect and coroutine on it.
     */
    fun closeScreens() {
        shown.forEach { activity -> activity.findViewById<ViewGroup>(android.R.id.content)?.removeAllViews() }
        shown.clear()
        val looper = shadowOf(android.os.Looper.getMainLooper())
        for (i in 0 until 200) {
            if (looper.isIdle && looper.nextScheduledTaskTime == java.time.Duration.ZERO) break
            SdkTestSupport.settle(50)
        }
        releaseStuckDispatcher()
    }

    /**
     * A test that failed inside a Compose frame (an exception thrown while composing) leaves
     * Compose's main-thread dispatcher marked as having a dispatch queued although none is: every
     * later coroutine and frame on it would wait forever, failing the tests that follow in the
     * sandbox. With nothing queued on the main thread any more, this clears those marks and drops
     * what the failed screen left (as Robolectric drops the main queue between tests).
     */
    private fun releaseStuckDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(dispatcher)) {
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { field(it).setBoolean(dispatcher, false) }
            (field("toRunTrampolined").get(dispatcher) as MutableCollection<*>).clear()
            listOf("toRunOnFrame", "spareToRunOnFrame").forEach { (field(it).get(dispatcher) as MutableList<*>).clear() }
        }
    }

    /** The first WebView in [view] or under it, or null. */
    fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }

    /** The URL the first WebView on [activity]'s screen was last asked to load, or null. */
    fun webViewUrl(activity: Activity): String? = webViewIn(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }

    /** Records each deep link [sdk] hands to its listener, with the factory handed over with it. */
    fun recordDeepLinks(sdk: NeoDaySDK): MutableList<Pair<DeepLink?, ControllerFactory>> {
        val links = CopyOnWriteArrayList<Pair<DeepLink?, ControllerFactory>>()
        sdk.neoDayDeepLinkListener = object : NeoDayDeepLinkListener {
            override fun handleDeepLink(deepLink: DeepLink?, factoryMethod: ControllerFactory) {
                links += deepLink to factoryMethod
            }
        }
        return links
    }

    /** Runs a deep-link [factory] and returns what it completes with. */
    fun build(factory: ControllerFactory): Result<NeoDayViewController> = SdkTestSupport.await { done -> factory(done) }
}
