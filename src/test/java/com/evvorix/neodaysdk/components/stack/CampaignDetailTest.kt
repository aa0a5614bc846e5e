/*
 * Checks the campaign detail and campaign info screens against the test backend, and the claim and
 * delete actions on a stack instance. The SDK chooses the detail screen's type from the campaign:
 * a stamp card gets the native detail, while a gamification without visualization gets its web
 * details. The info screen only finds campaigns that an earlier overview load fetched. The last
 * test calls the claim and delete functions directly and reads each instance's state back from the
 * backend.
 */
package com.evvorix.neodaysdk.components.stack

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.gamification.GamificationDetailsViewController
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.component.claimStackInstance
import com.evvorix.neodaysdk.components.stack.ui.component.deleteStackInstance
import com.evvorix.neodaysdk.features.campaigns.CampaignDetailViewController
import com.evvorix.neodaysdk.features.campaigns.CampaignInfoViewController
import com.evvorix.neodaysdk.features.campaigns.composer.StackOverviewScreenComposer
import com.evvorix.neodaysdk.features.campaigns.trackers.StackOverviewScreenAnalyticsTracker
import com.evvorix.neodaysdk.testing.ScreenSupport
import com.evvorix.neodaysdk.testing.ScreenSupport.awaitText
import com.evvorix.neodaysdk.testing.ScreenSupport.settleUntil
import com.evvorix.neodaysdk.testing.ScreenSupport.webViewUrl
import com.evvorix.neodaysdk.testing.ScreenSupport.show
import com.evvorix.neodaysdk.testing.SdkTestSupport.await
import com.evvorix.neodaysdk.testing.SdkTestSupport.backend
import com.evvorix.neodaysdk.testing.SdkTestSupport.context
import com.evvorix.neodaysdk.testing.SdkTestSupport.idleUntil
import com.evvorix.neodaysdk.testing.SdkTestSupport.logIn
import com.evvorix.neodaysdk.testing.SdkTestSupport.newSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** `makeCampaignDetail` and `makeCampaignInfo`, and claiming/deleting a stack instance from them. */
@RunWith(RobolectricTestRunner::class)
class CampaignDetailTest {

    /**
     * Runs after each test so that no screen opened by one test is still open in the next.
     */
    @After
    fun closeScreens() = ScreenSupport.closeScreens()

    @Test
    fun theDetailShowsTheCampaignTheBackendHolds() {
        val sdk = newSdk()
        logIn(sdk)
        val detail = await<Result<NeoDayViewController>> { sdk.makeCampaignDetail("st-stamps", null, it) }.getOrThrow()

        assertTrue(detail is CampaignDetailViewController)
        // The backend's request log shows that the detail was fetched from the stack summary
        // endpoint for this id.
        assertTrue(backend.requests.contains("GET /api/5/stack-summaries/st-stamps"))
        awaitText(show(detail), "Kávé pecsétgyűjtő")
    }

    @Test
    fun aGamificationWithoutVisualizationOpensItsWebDetails() {
        val sdk = newSdk()
        logIn(sdk)
        val detail = await<Result<NeoDayViewController>> { sdk.makeCampaignDetail("st-wheel", null, it) }.getOrThrow()

        assertTrue(detail is GamificationDetailsViewController)
        val activity = show(detail)
        // The URL may arrive percent-encoded, so it is decoded before the test looks for the
        // campaign path.
        settleUntil(describe = { webViewUrl(activity) }) { webViewUrl(activity)?.let { "/campaign-detail/st-wheel" in Uri.decode(it) } == true }
    }

    @Test
    fun anUnknownCampaignFails() {
        val sdk = newSdk()
        logIn(sdk)
        // An id the backend doesn't know about ends the completion with a failure rather than with
        // a screen.
        assertTrue(await<Result<NeoDayViewController>> { sdk.makeCampaignDetail("st-unknown", null, it) }.isFailure)
    }

    @Test
    fun theInfoScreenReadsTheCampaignsAlreadyLoaded() {
        val sdk = newSdk()
        logIn(sdk)
        // The info button is in the header of campaigns with a visualization, such as the challenge.
        val before = await<Result<NeoDayViewController>> { sdk.makeCampaignInfo("st-challenge", null, it) }
        // Before any campaign list has been loaded, the info lookup has nothing to search and
        // fails with this message.
        assertEquals("Campaign not found with campaignId: st-challenge", before.exceptionOrNull()?.message)

        await<Result<NeoDayViewController>> { sdk.makeCampaignsOverview(completion = it) }.getOrThrow()
        // After the overview has loaded the campaigns, the info screen is found from the instance
        // id alone.
        val info = await<Result<NeoDayViewController>> { sdk.makeCampaignInfo("", "inst-anna-challenge-1", it) }.getOrThrow()
        assertTrue(info is CampaignInfoViewController)
        awaitText(show(info), "Heti kihívás")
    }

    @Test
    fun aClaimableInstanceIsClaimedAndAClaimedOneDeletedAfterConfirmation() {
        val sdk = newSdk()
        logIn(sdk)
        // The composer is given an empty list for its analytics tracker; the test drives it
        // directly, without a screen.
        val model = StackOverviewScreenComposer(sdk.gsrViewModel, StackOverviewScreenAnalyticsTracker(emptyList()))
        val alert = mutableStateOf<BasicAlertDialogConfig?>(null)
        // Counts calls to the refresh callback. The claim and delete calls below each receive it
        // and call it after they succeed.
        var refreshes = 0
        // Fetches the stack again each time it is called and returns the named instance's state,
        // or null once that instance no longer exists.
        fun state(instanceId: String) = await<Result<StackDetailItem>> { sdk.gsrViewModel.getStackSummaryByStackId("st-challenge", it) }
            .getOrThrow().instances.firstOrNull { it.stackInstanceId == instanceId }?.state

        // The -0 instance is claimable, so one refresh follows and the backend then reports it as
        // claimed.
        claimStackInstance(null, model, { refreshes++ }, alert, "e", "m", context, sdk.siteStyle, "inst-anna-challenge-0")
        idleUntil { refreshes == 1 }
        assertEquals("claimed", state("inst-anna-challenge-0"))

        // An instance still collecting can't be claimed: the error dialog offers a retry.
        claimStackInstance(null, model, { refreshes++ }, alert, "e", "m", context, sdk.siteStyle, "inst-anna-challenge-1")
        // A refused claim sets the alert state instead of refreshing, so the count stays at 1.
        idleUntil { alert.value != null }
        assertNotNull(alert.value?.onClickPositiveButton)
        assertEquals(1, refreshes)
        // The alert is cleared so that the next value written to it can only come from the delete.
        alert.value = null

        deleteStackInstance(alert, "t", "m", context, sdk.siteStyle, null, model, { refreshes++ }, "e", "m", "inst-anna-challenge-0")
        // Deleting first asks for confirmation: until the positive button is pressed, no delete
        // request reaches the backend.
        assertFalse(backend.requests.any { it.startsWith("POST /api/1/stack-instances/delete") })
        alert.value!!.onClickPositiveButton!!.invoke()
        idleUntil { refreshes == 2 }
        // Once confirmed, the instance is gone from the stack, so its state reads null.
        assertEquals(null, state("inst-anna-challenge-0"))
    }
}
