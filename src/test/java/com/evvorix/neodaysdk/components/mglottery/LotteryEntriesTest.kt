/*
 * Checks that the user's lottery tickets are reached from the lottery's detail screen the way a
 * user reaches them. The test records the deep links the SDK sends, taps the tickets tile, and
 * expects exactly one entries link carrying the lottery id. It then builds the screen from that
 * link's factory and checks it lists only the tickets she holds.
 */
package com.evvorix.neodaysdk.components.mglottery

import com.evvorix.neodaysdk.classes.NeoDayViewController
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** `makeLotteryEntries`, reached as a user does: the tickets tile on the lottery's detail screen. */
@RunWith(RobolectricTestRunner::class)
class LotteryEntriesTest {

    /**
     * Runs after each test so that no screen opened by one test is still open in the next.
     */
    @After
    fun closeScreens() = ScreenSupport.closeScreens()

    @Test
    fun theTicketsTileOpensTheUsersLotteryEntries() {
        val sdk = newSdk()
        logIn(sdk)
        // From here on, every deep link the SDK raises is kept together with the factory that
        // builds its screen.
        val links = recordDeepLinks(sdk)
        // The detail screen is opened by campaign id, and the tile's text below only appears once
        // the lottery's data has loaded.
        val detail = await<Result<NeoDayViewController>> { sdk.makeCampaignDetail("st-lottery", null, it) }.getOrThrow()
        val detailScreen = show(detail)

        // Anna holds two of the lottery's three tickets.
        awaitText(detailScreen, "2 sorsjegy")
        click(detailScreen, "2 sorsjegy")

        // Exactly one recorded link must carry the entries identifier; single throws when there
        // are none or more than one.
        val (link, factory) = links.single { it.first?.identifier?.rawValue == "lottery-entries-overview-view" }
        // The link identifies which lottery to list entries for by its id alone.
        assertEquals(mapOf("lotteryId" to "lot-spring"), link!!.data)
        val entries = build(factory).getOrThrow()
        assertTrue(entries is LotteryEntriesViewController)
        // The screen lists her two tickets, 101 and 102; the third ticket, 103, belongs to someone
        // else and must not appear.
        val shown = awaitText(show(entries), "T-000101")
        assertTrue(shown.contains("T-000102"))
        assertFalse(shown.contains("T-000103"))
    }
}
