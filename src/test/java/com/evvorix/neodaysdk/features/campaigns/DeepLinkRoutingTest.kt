/*
 * Checks how the SDK routes deep links to its host. recordDeepLinks swaps the SDK's deep-link
 * listener for one that stores each link with the factory handed over with it. The tests then
 * either tap the overview or call handleDeepLink directly, and run a stored factory with build,
 * which waits for its result. Factories run only on demand, so a link with unusable data is still
 * handed over and fails only when built. Each test logs in first.
 */
package com.evvorix.neodaysdk.features.campaigns

import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.gamification.CampaignRewardHistoryOverviewViewController
import com.evvorix.neodaysdk.components.gamification.GamificationResultViewController
import com.evvorix.neodaysdk.components.mglottery.LotteryEntriesViewController
import com.evvorix.neodaysdk.testing.ScreenSupport
import com.evvorix.neodaysdk.testing.ScreenSupport.awaitText
import com.evvorix.neodaysdk.testing.ScreenSupport.build
import com.evvorix.neodaysdk.testing.ScreenSupport.click
import com.evvorix.neodaysdk.testing.ScreenSupport.recordDeepLinks
import com.evvorix.neodaysdk.testing.ScreenSupport.show
import com.evvorix.neodaysdk.testing.SdkTestSupport.await
import com.evvorix.neodaysdk.testing.SdkTestSupport.logIn
import com.evvorix.neodaysdk.testing.SdkTestSupport.newSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deep links: the SDK hands its host a factory (`makeDeepLinkFactoryMethod`) that builds the linked screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {

    /**
     * Removes the rendered overview and runs what it left queued on the main thread.
     */
    @After
    fun closeScreens() = ScreenSupport.closeScreens()

    @Test
    fun tappingACampaignInTheOverviewOpensItsDetail() {
        val sdk = newSdk()
        logIn(sdk)
        // Installed before the tap, since only links handed over after the listener is set are
        // recorded.
        val links = recordDeepLinks(sdk)
        val overview = await<Result<NeoDayViewController>> { sdk.makeCampaignsOverview(completion = it) }.getOrThrow()
        val screen = show(overview)
        awaitText(screen, "Kávé pecsétgyűjtő")

        // Invokes the OnClick of the merged node containing the title, then settles.
        click(screen, "Kávé pecsétgyűjtő")

        // single() fails if the tap handed over no link or more than one.
        val (link, factory) = links.single()
        // The listener's link parameter is nullable, hence the !!.
        assertEquals("campaign-detail-view", link!!.identifier.rawValue)
        // A tap carries both the campaign and her instance id, while the hand-built detail link
        // below names only a stackId.
        assertEquals(mapOf("campaignId" to "st-stamps", "campaignInstanceId" to "inst-anna-stamps-1"), link.data)
        assertTrue(build(factory).getOrThrow() is CampaignDetailViewController)
    }

    @Test
    fun eachCampaignLinkBuildsItsScreen() {
        val sdk = newSdk()
        logIn(sdk)
        val links = recordDeepLinks(sdk)
        // The info screen reads the campaigns the overview loaded.
        await<Result<NeoDayViewController>> { sdk.makeCampaignsOverview(completion = it) }.getOrThrow()
        // Each entry nests pairs as (identifier to data) to expected class, so the loop
        // destructures it into link and screen and reads link.first and link.second.
        val expected = listOf(
            "campaign-overview-view" to emptyMap<String, String>() to CampaignOverviewViewController::class,
            "campaign-detail-view" to mapOf("stackId" to "st-stamps") to CampaignDetailViewController::class,
            "campaign-info-view" to mapOf("campaignId" to "st-stamps") to CampaignInfoViewController::class,
            "campaign-reward-history-overview-view" to mapOf("campaignId" to "st-scratch") to CampaignRewardHistoryOverviewViewController::class,
            "campaign-transaction-history-view" to mapOf("campaignId" to "st-points", "blockId" to "b-points") to CampaignTransactionsViewController::class,
            "campaign-gamification-view" to mapOf("gamificationResultId" to "gr-anna-0") to GamificationResultViewController::class,
            "lottery-entries-overview-view" to mapOf("lotteryId" to "lot-spring") to LotteryEntriesViewController::class,
        )
        for ((link, screen) in expected) {
            // The recording listener appends synchronously here, so links.last() is the factory
            // this link just produced.
            sdk.handleDeepLink(DeepLink(DeepLinkIdentifier.getEntryFor(link.first), link.second))
            val built = build(links.last().second).getOrThrow()
            // The identifier is the assertion message, naming which link built the wrong screen.
            assertEquals(link.first, screen, built::class)
        }
        // One recorded link per handled link: none was dropped or handed over twice.
        assertEquals(expected.size, links.size)
    }

    @Test
    fun aLinkNoScreenHandlesOrThatLacksItsDataFails() {
        val sdk = newSdk()
        logIn(sdk)
        val links = recordDeepLinks(sdk)
        // A login link is handed over like any other, but its factory completes with a failure.
        sdk.handleDeepLink(DeepLink(DeepLinkIdentifier.getEntryFor("user-login-view"), emptyMap<String, String>()))
        // Has campaignId but lacks the blockId that the transaction-history screen also needs.
        sdk.handleDeepLink(DeepLink(DeepLinkIdentifier.getEntryFor("campaign-transaction-history-view"), mapOf("campaignId" to "st-points")))
        // Names an instance instead of the gamificationResultId that the gamification link above
        // carries.
        sdk.handleDeepLink(DeepLink(DeepLinkIdentifier.getEntryFor("campaign-gamification-view"), mapOf("campaignInstanceId" to "inst-anna-scratch-0")))

        // All three still reach the listener; the failure shows only when a factory runs.
        assertEquals(3, links.size)
        assertTrue(links.all { build(it.second).isFailure })
        // Each build runs the factory again, here to read the message of the transaction-history
        // failure.
        assertEquals("blockId was not configured.", build(links[1].second).exceptionOrNull()?.message)
    }
}
