package com.tortevio.okauchan

import android.provider.Settings
import com.evvorix.neodaysdk.testing.ScreenSupport
import com.evvorix.neodaysdk.testing.SdkTestSupport
import com.evvorix.neodaysdk.testing.SdkTestSupport.idleUntil
import com.tortevio.okauchan.modules.neoday.NeoDayActivity
import com.tortevio.okauchan.modules.neoday.NeoDayRoute
import com.tortevio.okauchan.modules.neoday.NeoDaySDKWrapper
import com.tortevio.okauchan.modules.neoday.util.OverlayLoadingAnimationManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import java.net.URI

/**
 * The start command (see README): runs the app under Robolectric with the stubs backend on the port of
 * the app's settings, calls NeoDayModule as the JavaScript side would, opens each route and writes a
 * PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {
    @Test
    fun run() {
        // Frames run only as the clock moves, so the screens' endless animations don't hold setup().
        ShadowChoreographer.setPaused(true)
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val backend = BackendServer(URI(BuildConfig.BASE_URL).port).start()
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The system's animation scale off, as a device's developer options set it: Compose then
        // shows each screen's end state at once instead of fading it in frame by frame.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val js = JsSide(app)
        js.neoDay.authenticateUser("app-token-anna")
        idleUntil { NeoDaySDKWrapper.getInstance(app).isNeoDaySDKInitialized }
        println("logged in with app token app-token-anna")
        val routes = listOf("campaigns-overview", "coupons-overview", NeoDayRoute.campaignDetails("st-stamps"), "reward-shop")
        for (route in routes) {
            js.neoDay.openScreen(route)
            val shown = Robolectric.buildActivity(NeoDayActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            val activity = shown.get()
            // Until the screen shows its data and the SDK is done loading (the reward shop, last: until
            // its web page is asked for), then a little longer for the images that load after it.
            ScreenSupport.settleUntil {
                ScreenSupport.webViewUrl(activity) != null ||
                    ScreenSupport.texts(activity).isNotEmpty() && !OverlayLoadingAnimationManager.isBusyLoading
            }
            repeat(30) { SdkTestSupport.settle(50); Thread.sleep(50) }
            val file = writeScreen(activity, route.replace('/', '-'))
            println("$route: ${ScreenSupport.texts(activity).take(6)} -> $file")
            // Closed before the next route, so that it takes no more frames.
            shown.pause().stop().destroy()
        }
        backend.stop()
        ShadowChoreographer.setPaused(false)
    }
}
