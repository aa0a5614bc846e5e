/*
 * Drives the SDK's campaigns overview against the local backend. Each test builds a fresh SDK,
 * then logs in or starts anonymous. It then waits for the controller from the completion callback
 * and checks the requests the backend recorded, the list the shared view model exposes and, where
 * the screen is rendered, the texts shown. Reading getDisplayCampaigns directly keeps the data
 * checks independent of layout. Screens opened with show are closed after every test, so the
 * main-thread dispatcher stays usable for the next one.
 */
package com.evvorix.neodaysdk.features.campaigns

import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.stack.model.StackType
import com.evvorix.neodaysdk.components.stack.model.stackType
import com.evvorix.neodaysdk.features.campaigns.stacktypemethodview.CampaignTypeFilter
import com.evvorix.neodaysdk.testing.ScreenSupport
import com.evvorix.neodaysdk.testing.ScreenSupport.awaitText
import com.evvorix.neodaysdk.testing.ScreenSupport.show
import com.evvorix.neodaysdk.testing.SdkTestSupport.await
import com.evvorix.neodaysdk.testing.SdkTestSupport.backend
import com.evvorix.neodaysdk.testing.SdkTestSupport.logIn
import com.evvorix.neodaysdk.testing.SdkTestSupport.newSdk
import com.evvorix.neodaysdk.testing.SdkTestSupport.startAnonymous
import com.evvorix.neodaysdk.util.ParticipationMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** `makeCampaignsOverview`: the campaigns the backend holds, per user or as templates, and the filter. */
@RunWith(RobolectricTestRunner::class)
class CampaignsOverviewTest {

    /**
     * Runs after every test: a dispatch left queued by a rendered screen would otherwise stall
     * effects in the tests that follow in the sandbox.
     */
    @After
    fun closeScreens() = ScreenSupport.closeScreens()

    @Test
    fun aLoggedInUserSeesHerCampaignSummaries() {
        val sdk = newSdk()
        logIn(sdk)
        // completion is named because the filter parameter comes first and keeps its default here.
        val overview = await<Result<NeoDayViewController>> { sdk.makeCampaignsOverview(completion = it) }.getOrThrow()

        assertTrue(overview is CampaignOverviewViewController)
        // The logged-in path loads per-user summaries; the anonymous test checks the opposite pair
        // of requests.
        assertTrue(backend.requests.contains("GET /api/5/stack-summaries"))
        // Read only after the completion has fired, so the view model already holds what the
        // backend returned.
        val shown = sdk.gsrViewModel.getDisplayCampaigns()
        // Her stamp card is listed with her instance; the saving stack (her points) is not a campaign.
        val stamps = shown.first { it.stackId == "st-stamps" }
        assertEquals("inst-anna-stamps-1", stamps.instance?.stackInstanceId)
        assertFalse(shown.any { it.stackId == "st-points" })
        // A grouped type (scratch card) is one item holding all her instances.
        assertEquals(listOf(2), shown.filter { it.stackId == "st-scratch" }.map { it.instances.size })
        // awaitText advances frames until the title appears, or fails after its timeout listing
        // the texts it saw.
        awaitText(show(overview), "Kávé pecsétgyűjtő")
    }

    @Test
    fun anAnonymousUserSeesTheCampaignTemplates() {
        val sdk = newSdk()
        startAnonymous(sdk)
        // The controller is not kept; only the backend's requests and the view model's data are
        // checked.
        await<Result<NeoDayViewController>> { sdk.makeCampaignsOverview(completion = it) }.getOrThrow()

        assertTrue(backend.requests.contains("GET /api/2/stacks"))
        assertFalse(backend.requests.contains("GET /api/5/stack-summaries"))
        val shown = sdk.gsrViewModel.getDisplayCampaigns()
        // Compared as a list, so both which stacks appear and their order must match.
        assertEquals(
            listOf("st-stamps", "st-lottery", "st-coffee-deal", "st-button", "st-scratch", "st-challenge", "st-wheel"),
            shown.map { it.stackId },
        )
        // Templates carry no user instances.
        assertTrue(shown.all { it.instances.isEmpty() })
    }

    @Test
    fun theFilterDecidesWhichTypesAreShown() {
        val sdk = newSdk()
        logIn(sdk)
        // ShowOnly keeps just the listed types and is passed as the first, positional argument.
        val onlyLotteries = CampaignTypeFilter.ShowOnly(listOf(CampaignType.LOTTERY))
        val overview = await<Result<NeoDayViewController>> { sdk.makeCampaignsOverview(onlyLotteries, it) }.getOrThrow()

        val shown = awaitText(show(overview), "Tavaszi nyereményjáték")
        assertFalse(shown.any { "Kávé pecsétgyűjtő" in it })
        // The same filter type can be applied straight to getDisplayCampaigns without building
        // another overview.
        val allButChallenges = sdk.gsrViewModel.getDisplayCampaigns(CampaignTypeFilter.ShowAllExcept(listOf(CampaignType.CHALLENGE)))
        assertTrue(allButChallenges.isNotEmpty())
        // SAVING stacks stay out even though the filter names only CHALLENGE, as in the first
        // test, where the points stack is never a campaign.
        assertTrue(allButChallenges.none { it.template.stackType == StackType.CHALLENGE || it.template.stackType == StackType.SAVING })
        // Guards against the filter emptying the list of unrelated types as well.
        assertTrue(allButChallenges.any { it.template.stackType == StackType.WINACTION })
    }

    @Test
    fun callsBeforeAnyLogInFailThroughTheirCompletion() {
        // No logIn or startAnonymous here, so the SDK has no session.
        val sdk = newSdk()
        // A failure must arrive through the callback instead of being thrown; await returns
        // whatever the callback received.
        assertTrue(await<Result<NeoDayViewController>> { sdk.makeCampaignsOverview(completion = it) }.isFailure)
        assertTrue(await<Result<NeoDayViewController>> { sdk.makeCampaignDetail("st-stamps", null, it) }.isFailure)
        assertTrue(await<Result<Boolean>> { sdk.participate(ParticipationMethod.CodeSubmission("st-stamps", "STAMP-0003"), it) }.isFailure)
        assertTrue(await<Result<NeoDayViewController>> { sdk.makeCampaignTransactionsHistory("st-points", "b-points", it) }.isFailure)
        // No request naming a stack or "uppc" reached the backend, so each call fails before any
        // network request.
        assertFalse(backend.requests.any { "stack" in it || "uppc" in it })
    }
}
