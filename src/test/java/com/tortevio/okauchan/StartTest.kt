package com.tortevio.okauchan

import com.evvorix.neodaysdk.testing.ScreenSupport
import com.evvorix.neodaysdk.testing.SdkTestSupport.idleUntil
import com.evvorix.neodaysdk.testing.restartComposeDispatcher
import com.tortevio.okauchan.modules.neoday.NeoDayActivity
import com.tortevio.okauchan.modules.neoday.NeoDayModule
import com.tortevio.okauchan.modules.neoday.NeoDaySDKWrapper
import org.junit.After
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
    private val backend = BackendServer(URI(BuildConfig.BASE_URL).port).start()
    private var shown: ActivityController<NeoDayActivity>? = null

    @After
    fun stop() {
        backend.stop()
        shown?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun logsInThroughTheModuleAndShowsARoute() {
        js.neoDay.authenticateUser("app-token-anna")
        idleUntil { NeoDaySDKWrapper.getInstance(app).isNeoDaySDKInitialized }
        js.neoDay.openScreen("campaigns-overview")
        shown = Robolectric.buildActivity(NeoDayActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = shown!!.get()
        ScreenSupport.awaitText(activity, "Kávé pecsétgyűjtő")
    }

    @Test
    fun anUnknownAppTokenReachesTheGeneralErrorHandler() {
        js.neoDay.authenticateUser("no-such-app-token")
        val wrapper = NeoDaySDKWrapper.getInstance(app)
        idleUntil { !wrapper.isNeoDaySDKInitializing }
        assertFalse(wrapper.isNeoDaySDKInitialized)
        assertTrue(ShadowLog.getLogsForTag(NeoDayModule.NAME).any { it.throwable != null })
    }
}
