/*
 * Exercises the reward shop, which the SDK shows as a web view inside a fragment. Each test
 * renders the controller and waits for the web view's first load. It then reads the loaded URL,
 * calls the JavaScript bridge object registered on the view, or drives the view's client directly.
 * Deep links the shop hands to the host are recorded with recordDeepLinks. Logged-in users reach
 * pages through a login-redirect URL carrying a nonce from the backend; anonymous users get the
 * plain page.
 */
package com.evvorix.neodaysdk.features.shop

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.classes.AndroidCommunication
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.deeplink.model.externalLink
import com.evvorix.neodaysdk.components.mgwebview.MGWebviewFragment
import com.evvorix.neodaysdk.components.mgwebview.WebViewDataUtil
import com.evvorix.neodaysdk.databinding.FragmentRewardShopBinding
import com.evvorix.neodaysdk.features.upr.UPRFlowViewController
import com.evvorix.neodaysdk.testing.ScreenSupport.build
import com.evvorix.neodaysdk.testing.ScreenSupport.recordDeepLinks
import com.evvorix.neodaysdk.testing.ScreenSupport.settleUntil
import com.evvorix.neodaysdk.testing.ScreenSupport.webViewIn
import com.evvorix.neodaysdk.testing.ScreenSupport.webViewUrl
import com.evvorix.neodaysdk.testing.SdkTestSupport.await
import com.evvorix.neodaysdk.testing.SdkTestSupport.backend
import com.evvorix.neodaysdk.testing.SdkTestSupport.context
import com.evvorix.neodaysdk.testing.SdkTestSupport.idleUntil
import com.evvorix.neodaysdk.testing.SdkTestSupport.logIn
import com.evvorix.neodaysdk.testing.SdkTestSupport.newSdk
import com.evvorix.neodaysdk.testing.SdkTestSupport.render
import com.evvorix.neodaysdk.testing.SdkTestSupport.settle
import com.evvorix.neodaysdk.testing.SdkTestSupport.startAnonymous
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** `makeRewardShop` (web view in RewardsShopFragment), its JS bridge, external links, and `makeRewardShopOrderHistory`. */
@RunWith(RobolectricTestRunner::class)
class RewardShopTest {

    /**
     * Clears what WebViewDataUtil kept, such as the page the anonymous log-in test asks for, so it
     * cannot carry into the next test.
     */
    @After
    fun clearLoginRedirect() = WebViewDataUtil.clear()

    /**
     * Builds and renders the shop, checks its controller type, and waits until the web view has
     * been asked to load something; returns the controller with its activity.
     */
    private fun shop(sdk: com.evvorix.neodaysdk.NeoDaySDK): Pair<NeoDayViewController, Activity> {
        val shop = await<Result<NeoDayViewController>> { sdk.makeRewardShop(it) }.getOrThrow()
        assertTrue(shop is RewardShopViewController)
        val activity = render(shop)
        // The first load comes only after the fragment and Compose settle, so frames are advanced
        // until a URL appears; on timeout the message shows the last URL seen.
        settleUntil(describe = { webViewUrl(activity) }) { webViewUrl(activity) != null }
        return shop to activity
    }

    /**
     * The !! fails the test at once if the shop shows no web view.
     */
    private fun webView(activity: Activity): WebView = webViewIn(activity.window.decorView)!!

    /**
     * Fetches the object the shop registered under "androidCommunication", the name its page calls
     * from JavaScript.
     */
    private fun bridge(activity: Activity) = shadowOf(webView(activity)).getJavascriptInterface("androidCommunication") as AndroidCommunication

    @Test
    fun aLoggedInUserGetsTheShopThroughTheLoginRedirect() {
        val sdk = newSdk()
        logIn(sdk)
        val (_, activity) = shop(sdk)

        val url = Uri.parse(webViewUrl(activity))
        // Logged in, the web view opens the login-redirect path and names the shop page in the url
        // parameter.
        assertEquals("/web/login-redirect", url.path)
        assertEquals("/reward-shop", url.getQueryParameter("url"))
        // The locale follows the config's preferred hu/HU locale.
        assertEquals("hu_HU", url.getQueryParameter("locale"))
        assertFalse(url.getQueryParameter("nonce").isNullOrBlank())
        // The nonce in the URL comes from the backend's magic-link endpoint, which was called
        // before loading.
        assertTrue(backend.requests.contains("POST /api/1/magic-link/nonce"))
    }

    @Test
    fun anAnonymousUserGetsThePlainShopAndLogInReopensItWhereAsked() {
        val sdk = newSdk()
        startAnonymous(sdk)
        val links = recordDeepLinks(sdk)
        val (_, activity) = shop(sdk)
        assertEquals("/web/reward-shop", Uri.parse(webViewUrl(activity)).path)
        // The anonymous shop opens the plain page with no nonce.
        assertNull(Uri.parse(webViewUrl(activity)).getQueryParameter("nonce"))

        // The web page asks the app to log the user in, naming the page to come back to.
        bridge(activity).appLogin("""{"redirectUrl":"/reward-shop/product?id=5"}""")
        // appLogin may hand its link over later, so the looper is idled until it arrives.
        idleUntil { links.isNotEmpty() }
        val (link, factory) = links.single()
        assertEquals("user-login-view", link!!.identifier.rawValue)
        // The SDK builds no login screen; the host must log the user in itself.
        assertTrue(build(factory).isFailure)

        // The host logs the user in: the open shop reloads, logged in, at the page asked for.
        logIn(sdk)
        // Logging in is enough to make the open shop reload; nonce= appearing in the URL shows the
        // reload happened.
        settleUntil(describe = { webViewUrl(activity) }) { webViewUrl(activity)!!.contains("nonce=") }
        val url = Uri.parse(webViewUrl(activity))
        assertEquals("/web/login-redirect", url.path)
        // The requested page is split up: its path goes into url, and its id query rides beside it
        // as a separate parameter.
        assertEquals("/reward-shop/product", url.getQueryParameter("url"))
        assertEquals("5", url.getQueryParameter("id"))
    }

    @Test
    fun theBridgeClosesTheShopAndOpensTheUprFlow() {
        val sdk = newSdk()
        logIn(sdk)
        val links = recordDeepLinks(sdk)
        val (shop, activity) = shop(sdk)
        var closed = 0
        // Counts calls to the back-button listener that the bridge uses to leave the shop.
        shop.backButtonListener = { closed++ }
        val bridge = bridge(activity)

        // Both bridge calls end in the back-button listener; settle lets their main-thread posts
        // run before counting.
        bridge.closeWebview(true)
        bridge.goBackWebview(true)
        settle()
        assertEquals(2, closed)

        // An empty id hands no link over, so single() below sees only the upr-signup link.
        bridge.showUprFlow("")
        bridge.showUprFlow("upr-signup")
        idleUntil { links.isNotEmpty() }
        val (link, factory) = links.single()
        assertEquals("upr-flow-view", link!!.identifier.rawValue)
        assertEquals(mapOf("uprId" to "upr-signup"), link.data)
        // Unlike the login link, this factory builds a screen.
        assertTrue(build(factory).getOrThrow() is UPRFlowViewController)
    }

    @Test
    fun externalLinksOpenInTheAppBrowser() {
        val sdk = newSdk()
        logIn(sdk)
        val links = recordDeepLinks(sdk)
        val (_, activity) = shop(sdk)
        val app = shadowOf(context)

        // A deep link to an external page.
        sdk.handleDeepLink(DeepLink(DeepLinkIdentifier.externalLink, mapOf("link" to "https://example.org/akcio")))
        val (_, factory) = links.single()
        // Running the factory with a no-op completion is what starts the browser activity read
        // below.
        factory { }
        assertEquals(Uri.parse("https://example.org/akcio"), app.nextStartedActivity.data)

        // A link followed inside the shop: another host leaves the web view; the shop's own host stays.
        val client = shadowOf(webView(activity)).webViewClient
        // true means the web view does not load the other host itself, and a view activity is
        // started for it instead.
        assertTrue(client.shouldOverrideUrlLoading(webView(activity), request("https://example.org/x")))
        assertEquals(Uri.parse("https://example.org/x"), app.nextStartedActivity.data)
        // Same scheme and host as the loaded page, with a new path and no query.
        val own = Uri.parse(webViewUrl(activity)).buildUpon().path("/web/reward-shop/item").clearQuery().build()
        client.shouldOverrideUrlLoading(webView(activity), request(own.toString()))
        // No activity is started for the shop's own host.
        assertEquals(null, app.nextStartedActivity)
        // Instead the web view loads the URL itself, with screen=webview appended to the query.
        assertEquals(own.buildUpon().appendQueryParameter("screen", "webview").build().toString(), webViewUrl(activity))
    }

    @Test
    fun theOrderHistoryOpensItsPage() {
        val sdk = newSdk()
        logIn(sdk)
        val history = await<Result<NeoDayViewController>> { sdk.makeRewardShopOrderHistory(it) }.getOrThrow()

        // The order history is a separate controller type.
        assertTrue(history is RewardShopOrderHistoryViewController)
        val activity = render(history)
        settleUntil(describe = { webViewUrl(activity) }) { webViewUrl(activity) != null }
        // Its web view loads the order-history path.
        assertEquals("/web/order-history", Uri.parse(webViewUrl(activity)).path)
    }

    /** Issue 7: the shop's layout binds its web view container, which hosts the declared MGWebviewFragment. */
    @Test
    fun theShopLayoutBindsItsWebViewFragment() {
        // Inflated in a bare activity, without an SDK or a controller.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val binding = FragmentRewardShopBinding.inflate(activity.layoutInflater, null, false)
        activity.setContentView(binding.root)
        settle()

        assertEquals(R.id.webView, binding.webView.id)
        // getFragment finds the fragment the container created from the layout.
        assertTrue(binding.webView.getFragment<Fragment>() is MGWebviewFragment)
        // Binding a view that lacks the webView child fails with a NullPointerException naming the
        // missing view.
        val missing = runCatching { FragmentRewardShopBinding.bind(FrameLayout(activity)) }.exceptionOrNull()
        assertTrue(missing is NullPointerException && "webView" in missing.message.orEmpty())
    }

    /**
     * A minimal main-frame GET request with a gesture, enough to drive shouldOverrideUrlLoading.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
