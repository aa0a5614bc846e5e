package com.tortevio.okauchan

import com.evvorix.neodaysdk.testing.ScreenSupport
import com.evvorix.neodaysdk.testing.SdkTestSupport
import com.evvorix.neodaysdk.testing.SdkTestSupport.idleUntil
import com.tortevio.okauchan.modules.neoday.NeoDayActivity
import com.tortevio.okauchan.modules.neoday.NeoDayRoute
import com.tortevio.okauchan.modules.neoday.NeoDaySDKWrapper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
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
class AppStart {
    @Test
    fun run() {
        // Frames run only as the clock moves, so the screens' endless animations don't hold setup().
        ShadowChoreographer.setPaused(true)
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val backend = BackendServer(URI(BuildConfig.BASE_URL).port).start()
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val js = JsSide(app)
        js.neoDay.authenticateUser("app-token-anna")
        idleUntil { NeoDaySDKWrapper.getInstance(app).isNeoDaySDKInitialized }
        println("logged in with app token app-token-anna")
        val routes = listOf("campaigns-overview", "coupons-overview", "reward-shop", NeoDayRoute.campaignDetails("st-stamps"))
        for (route in routes) {
            js.neoDay.openScreen(route)
            val activity = Robolectric.buildActivity(NeoDayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            repeat(40) { SdkTestSupport.settle(50) }
            val file = writeScreen(activity, route.replace('/', '-'))
            println("$route: ${ScreenSupport.texts(activity).take(6)} -> $file")
        }
        backend.stop()
        ShadowChoreographer.setPaused(false)
    }
}
