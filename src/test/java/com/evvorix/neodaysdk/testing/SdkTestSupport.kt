package com.evvorix.neodaysdk.testing

import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.datastore.preferences.core.edit
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.evvorix.neodaysdk.NeoDaySDK
import com.evvorix.neodaysdk.classes.GatewayConfig
import com.evvorix.neodaysdk.classes.NeoDayLocale
import com.evvorix.neodaysdk.classes.NeoDaySDKConfig
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.classes.tokensDataStore
import com.evvorix.neodaysdk.components.pubsub.viewmodel.PubSubViewModel
import com.evvorix.neodaysdk.features.authentication.AuthenticationToken
import com.evvorix.neodaysdk.features.authentication.CustomerAuthenticationEndpoint
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig
import com.evvorix.neodaysdk.features.debug.NeoDaySDKDebugListenerProvider
import com.tortevio.okauchan.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared set-up for Robolectric tests that run the SDK's jobs against the local backend
 * replacement in stubs/backend ([BackendServer]).
 *
 * The backend starts once per JVM (per Robolectric sandbox) on a free port. Call [newSdk] at the
 * start of each test: it resets the state that outlives a test (see [reset]) and builds a fresh
 * [NeoDaySDK] pointing at the backend. Wait for SDK callbacks with [await]: it idles the main
 * looper meanwhile, since the view models launch on `Dispatchers.Main`.
 *
 * Left as they are between tests: `NDLocalization` (set up once, by the first SDK; every SDK
 * here talks to the same backend) and `BackOfficeNonSuppliedConfig.instance` (replaced at each
 * log-in); registries are cleared by each SDK's construction.
 */
object SdkTestSupport {
    /** A user the backend knows (backend-data.json `users[0]`) and the app token that logs her in. */
    const val USER_ID = "u-anna"
    const val APP_TOKEN = "app-token-anna"

    /** Developer token the backend's /neoday/auth accepts. */
    const val DEVELOPER_TOKEN = "local-developer-token"

    /** The backend, started on first use on a free port (data: stubs/backend/backend-data.json). */
    val backend: BackendServer by lazy { BackendServer(0).start() }

    /** Root address of the backend, without a trailing slash, e.g. `http://127.0.0.1:41234`. */
    val baseUrl: String get() = "http://127.0.0.1:${backend.port}"

    /** Site style the backend serves (backend-data.json `siteStyles[0]`). */
    const val SITE_STYLE_ID = "default"

    /** The application of the running test. */
    val context get() = RuntimeEnvironment.getApplication()

    /**
     * A config like the host app's (hu_HU, `yyyy.MM.dd.`) whose gateway and client web URL point at
     * the backend.
     */
    fun config(preferredDateFormat: String = "yyyy.MM.dd."): NeoDaySDKConfig {
        val placeholder = R.drawable.assets_icons_image_placeholder
        return NeoDaySDKConfig(
            preferredLocale = NeoDayLocale(languageCode = "hu", regionCode = "HU"),
            preferredDateFormat = preferredDateFormat,
            fileProviderAuthority = "com.tortevio.okauchan.NeoDayFileProvider",
            gatewayConfig = GatewayConfig(
                gateway = Uri.parse("$baseUrl/"),
                clientWebURL = Uri.parse("$baseUrl/web"),
                clientId = "local-client",
                xSiteToken = "local-site-token",
                siteStyleId = SITE_STYLE_ID,
            ),
            campaignConfig = CampaignConfig(
                placeholderImage = placeholder,
                transactionsConfig = CampaignConfig.TransactionsConfig(
                    headerImage = placeholder,
                    placeholderImage = placeholder,
                ),
            ),
        )
    }

    /**
     * Resets the shared state (the backend's too unless [resetBackend] is false) and builds an SDK
     * on [Dispatchers.IO]; its callbacks arrive off the main thread, so wait for them with [await].
     * Build the SDK under test last: construction replaces process-wide networking
     * (`NetworkingModule.endpointProvider`) that an SDK built earlier still reads.
     */
    fun newSdk(config: NeoDaySDKConfig = config(), resetBackend: Boolean = true): NeoDaySDK {
        reset(resetBackend)
        return NeoDaySDK(config, context, Dispatchers.IO)
    }

    /**
     * Clears what outlives a test: the tokens DataStore (one per process), the debug listener, the
     * pub/sub flags and, with [backendToo], the backend's state (tokens, codes, data changes).
     */
    fun reset(backendToo: Boolean = true) {
        runBlocking { context.tokensDataStore.edit { it.clear() } }
        NeoDaySDKDebugListenerProvider.listener = null
        PubSubViewModel.subscribed = false
        PubSubViewModel.isSubscribing = false
        if (backendToo) backend.reset()
        restartComposeDispatcher()
    }

    /** The customer endpoint the host app builds: the backend's /neoday/auth with an app token. */
    fun customerEndpoint(appToken: String = APP_TOKEN) = CustomerAuthenticationEndpoint(
        url = Uri.parse("$baseUrl/neoday/auth"),
        headers = hashMapOf(
            "Authorization" to "Bearer $appToken",
            "X-DEVELOPER-TOKEN" to DEVELOPER_TOKEN,
        ),
        parameters = null,
    )

    /** Logs a known user in through the customer endpoint and fails the test on an error. */
    fun logIn(sdk: NeoDaySDK, appToken: String = APP_TOKEN) {
        assertNull(await<Throwable?> { done -> sdk.authenticateUser(customerEndpoint(appToken), done) })
    }

    /** Starts the SDK logged out ([NeoDaySDK.authenticate]) and fails the test on an error. */
    fun startAnonymous(sdk: NeoDaySDK) {
        assertNull(await<Throwable?> { done -> sdk.authenticate(done) })
    }

    /**
     * Runs [start], handing it a callback, and idles the main looper until the callback is called
     * (or fails after [timeoutSeconds]). Returns the value passed to the callback.
     */
    fun <T> await(timeoutSeconds: Long = 30, start: (done: (T) -> Unit) -> Unit): T {
        val latch = CountDownLatch(1)
        val value = AtomicReference<Any?>()
        start { value.set(it); latch.countDown() }
        idleUntil(timeoutSeconds) { latch.count == 0L }
        @Suppress("UNCHECKED_CAST")
        return value.get() as T
    }

    /** Idles the main looper until [condition] holds; fails after [timeoutSeconds]. */
    fun idleUntil(timeoutSeconds: Long = 30, condition: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(timeoutSeconds)
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.nanoTime() < end) { "timed out after $timeoutSeconds s" }
            Thread.sleep(10)
        }
    }

    /**
     * Runs the main looper's tasks while advancing its clock by [millis], so that Compose frames
     * (recompositions) and delayed posts run too.
     */
    fun settle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A token the backend issued to the user, got by logging in another SDK; build the next SDK after it. */
    fun heldToken(): AuthenticationToken = newSdk().let { other -> logIn(other); storedToken(other)!! }

    /** The token the SDK has stored, or null. */
    fun storedToken(sdk: NeoDaySDK) = runBlocking { sdk.retrieveStoredToken().first() }

    /**
     * Shows [controller]'s `view()` in a started FragmentActivity (a ComponentActivity that can
     * also host the fragments some screens embed) and returns the activity.
     */
    fun render(controller: NeoDayViewController): FragmentActivity {
        freshComposeFrameClock()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        controller.fragmentManager = activity.supportFragmentManager
        activity.setContent { controller.view() }
        settle()
        return activity
    }

    /**
     * Compose keeps one UI dispatcher (and frame clock) per thread, tied to the Choreographer of
     * the test that rendered first; Robolectric gives each test a new Choreographer, so in later
     * tests frames (animations, e.g. coupon items fading in) would never come. Drops the cached one.
     */
    private fun freshComposeFrameClock() {
        val perThread = AndroidUiDispatcher::class.java.getDeclaredField("currentThread")
        (perThread.apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
    }
}

/**
 * The semantics nodes (merged) of the dialogs shown now: Compose alert dialogs live in their own
 * windows, outside the activity's decor view that [ScreenSupport.nodes] walks.
 */
fun dialogNodes(): List<androidx.compose.ui.semantics.SemanticsNode> {
    val roots = mutableListOf<androidx.compose.ui.node.RootForTest>()
    fun walk(view: android.view.View) {
        if (view is androidx.compose.ui.node.RootForTest) roots += view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { walk(it.window!!.decorView) }
    return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
}

/** The texts the shown dialogs show. */
fun dialogTexts(): List<String> = with(ScreenSupport) { dialogNodes().flatMap { it.shownTexts() } }

/** Clicks the node in a shown dialog that shows [text] and can be clicked, then lets the screen settle. */
fun clickInDialog(text: String) {
    val node = dialogNodes().firstOrNull { n ->
        n.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null &&
            with(ScreenSupport) { n.shownTexts() }.any { it.contains(text, ignoreCase = true) }
    } ?: error("no dialog shows a clickable \"$text\": ${dialogTexts()}")
    node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    SdkTestSupport.settle()
}

/**
 * Compose runs effects and frames through AndroidUiDispatcher, which schedules itself once (a main
 * looper message plus a frame callback) and waits for that run. Robolectric clears the looper and
 * the choreographer's callbacks between tests, which can drop a scheduled run and leave the
 * dispatcher waiting for good: later tests then see no effect, animation or state-driven
 * recomposition. Clears its "scheduled" flags and schedules it again. Called by [SdkTestSupport.reset].
 */
fun restartComposeDispatcher() {
    val type = androidx.compose.ui.platform.AndroidUiDispatcher::class.java
    val contexts = listOf(androidx.compose.ui.platform.AndroidUiDispatcher.Main, androidx.compose.ui.platform.AndroidUiDispatcher.CurrentThread)
    for (dispatcher in contexts.mapNotNull { it[kotlin.coroutines.ContinuationInterceptor] as? androidx.compose.ui.platform.AndroidUiDispatcher }.distinct()) {
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            type.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable {})
    }
}
