package com.evvorix.neodaysdk.features.campaigns

import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.gamification.CampaignRewardHistoryOverviewViewController
import com.evvorix.neodaysdk.testing.ScreenSupport
import com.evvorix.neodaysdk.testing.ScreenSupport.awaitText
import com.evvorix.neodaysdk.testing.ScreenSupport.show
import com.evvorix.neodaysdk.testing.SdkTestSupport.await
import com.evvorix.neodaysdk.testing.SdkTestSupport.logIn
import com.evvorix.neodaysdk.testing.SdkTestSupport.newSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** `makeCampaignTransactionsHistory` and `makeCampaignRewardHistoryOverview`. */
@RunWith(RobolectricTestRunner::class)
class CampaignHistoriesTest {

    @After
    fun closeScreens() = ScreenSupport.closeScreens()

    // A tall screen, so that the list shows every row under the header.
    @Config(qualifiers = "h1200dp")
    @Test
    fun theTransactionsHistoryListsEarningsAndSpendingsNewestFirst() {
        val sdk = newSdk()
        logIn(sdk)
        val history = await<Result<NeoDayViewController>> { sdk.makeCampaignTransactionsHistory("st-points", "b-points", it) }.getOrThrow()

        assertTrue(history is CampaignTransactionsViewController)
        val shown = awaitText(show(history), "120")
        // Her points in whole points: 120 (1 Feb), two lottery tickets of 10 (10 and 11 Feb) shown
        // as one spending of their total, 80 (5 Mar).
        val values = shown.filter { it.matches(Regex("\\d+")) }
        assertEquals(listOf("80", "20", "120"), values)
    }

    @Test
    fun theRewardHistoryListsThePrizesOfClaimedInstancesOnly() {
        val sdk = newSdk()
        logIn(sdk)
        val history = await<Result<NeoDayViewController>> { sdk.makeCampaignRewardHistoryOverview("st-scratch", it) }.getOrThrow()

        assertTrue(history is CampaignRewardHistoryOverviewViewController)
        val shown = awaitText(show(history), "10% kedvezmény kupon")
        // Her second card's prize is drawn but the card is not claimed yet.
        assertFalse(shown.any { "Ingyen kávé" in it })
    }
}
