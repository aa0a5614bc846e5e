/*
 * Renders the scanner screen composable in a bare FragmentActivity with no camera feature, so it
 * falls back to manual entry. The test checks that an empty submit sends nothing and that a typed
 * code reaches onResult exactly once. The activity is tracked so that closeScreens tears it down
 * after the test.
 */
package com.evvorix.neodaysdk.features.scanner

import android.content.pm.PackageManager
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import com.evvorix.neodaysdk.testing.ScreenSupport
import com.evvorix.neodaysdk.testing.ScreenSupport.awaitText
import com.evvorix.neodaysdk.testing.ScreenSupport.click
import com.evvorix.neodaysdk.testing.ScreenSupport.typeInto
import com.evvorix.neodaysdk.testing.SdkTestSupport.context
import com.evvorix.neodaysdk.testing.SdkTestSupport.logIn
import com.evvorix.neodaysdk.testing.SdkTestSupport.newSdk
import com.evvorix.neodaysdk.testing.SdkTestSupport.settle
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * `makeScannerScreen`. The camera can't run here, so the screen falls back to typing the code in,
 * which ends in `onResult` as a scanned code does.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerScreenTest {

    @After
    fun closeScreens() = ScreenSupport.closeScreens()

    @Test
    fun withoutACameraTheTypedCodeReachesOnResult() {
        val sdk = newSdk()
        logIn(sdk)
        // Turns off the camera feature on the shadow package manager before the screen is built or
        // composed.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        val results = mutableListOf<String>()
        val screen = sdk.makeScannerScreen(onClickClose = {}, onResult = { results += it })

        // track registers the activity with closeScreens, as show does for rendered controllers.
        val activity = ScreenSupport.track(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        activity.setContent { screen() }
        settle()

        // An empty field sends nothing.
        click(activity, "manualEntryArrowButton")
        typeInto(activity, "manualEntryTextField", "POINTS-0001")
        // Waits until the field shows the typed text, so the next click submits the new value.
        awaitText(activity, "POINTS-0001")
        click(activity, "manualEntryArrowButton")
        // A single entry shows that the empty-field click sent nothing and the filled one sent the
        // code once.
        assertEquals(listOf("POINTS-0001"), results)
    }
}
