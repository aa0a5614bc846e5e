/*
 * Each test logs a fresh SDK in on a 411 by 2400 dp screen and builds the coupons overview, which
 * fills sdk.couponViewModel with the user's slips. It then renders that overview or a detail
 * screen. Clicks go by shown text, and results are checked both in the view model's slips and in
 * the requests the local backend recorded. recordDeepLinks captures each deep link a screen raises
 * together with its factory, so the test can build the controller the link would open. Deletes are
 * deferred, so tests settle for a number of milliseconds before looking for the DELETE request.
 */
package com.evvorix.neodaysdk.components.coupon

import android.os.Parcel
import com.evvorix.neodaysdk.NeoDaySDK
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.Ticket
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayLinkCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayQrCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundColor
import com.evvorix.neodaysdk.testing.ScreenSupport.awaitText
import com.evvorix.neodaysdk.testing.ScreenSupport.build
import com.evvorix.neodaysdk.testing.ScreenSupport.click
import com.evvorix.neodaysdk.testing.ScreenSupport.recordDeepLinks
import com.evvorix.neodaysdk.testing.SdkTestSupport.await
import com.evvorix.neodaysdk.testing.SdkTestSupport.backend
import com.evvorix.neodaysdk.testing.SdkTestSupport.idleUntil
import com.evvorix.neodaysdk.testing.SdkTestSupport.logIn
import com.evvorix.neodaysdk.testing.SdkTestSupport.newSdk
import com.evvorix.neodaysdk.testing.SdkTestSupport.render
import com.evvorix.neodaysdk.testing.SdkTestSupport.settle
import com.evvorix.neodaysdk.testing.clickInDialog
import com.evvorix.neodaysdk.testing.dialogTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** `makeCouponsOverview` and `makeCouponDetail`: Anna's coupon slips (backend-data.json `couponSlips`). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class CouponsTest {

    /**
     * getOrThrow fails the test at once if the overview can't be built; later detail screens rely
     * on the slips it loaded.
     */
    private fun loggedInWithCoupons(): Pair<NeoDaySDK, NeoDayViewController> {
        val sdk = newSdk()
        logIn(sdk)
        return sdk to await<Result<NeoDayViewController>> { sdk.makeCouponsOverview(it) }.getOrThrow()
    }

    /**
     * Only works for slips the overview already loaded.
     */
    private fun detail(sdk: NeoDaySDK, couponId: String) =
        await<Result<NeoDayViewController>> { sdk.makeCouponDetail(couponId, it) }.getOrThrow()

    @Test
    fun herCouponsAreListedAndATappedOneIsMarkedReadAndOpened() {
        val (sdk, overview) = loggedInWithCoupons()
        // Started before any click, so no deep link the screen raises is missed.
        val links = recordDeepLinks(sdk)

        assertTrue(overview is CouponOverviewViewController)
        // Only her slips (not Béla's); claimable and active first, ran-out next, used or expired last.
        assertEquals(
            listOf("cp-string", "cp-text", "cp-link", "cp-button", "cp-datetext", "cp-qr", "cp-ean13", "cp-ranout", "cp-exact", "cp-barcode"),
            sdk.couponViewModel.getDisplayCoupons().map { it.id },
        )
        val activity = render(overview)
        awaitText(activity, "Kuponok")
        click(activity, "10% kedvezmény")
        // Waits for both effects of the tap, the deep link and the slip's read flag, which may
        // land in either order.
        idleUntil { links.isNotEmpty() && sdk.couponViewModel.couponSlips.first { it.id == "cp-string" }.isRead }
        assertTrue(backend.requests.contains("PUT /api/1/couponslip/cp-string/read"))
        // single() also shows that one tap raised exactly one link.
        val (link, factory) = links.single()
        assertEquals("coupon-detail-view", link!!.identifier.rawValue)
        assertEquals(mapOf("couponId" to "cp-string"), link.data)
        // Building the captured factory must give the controller the link points to.
        assertTrue(build(factory).getOrThrow() is CouponDetailViewController)

        // A slip already read opens without being marked again.
        click(activity, "Gyümölcs akció")
        // A second link shows the tap opened its slip, while no read request for that slip was
        // sent.
        idleUntil { links.size == 2 }
        assertFalse(backend.requests.any { it.endsWith("cp-barcode/read") })
    }

    @Test
    fun aDeletedCouponCanBeRestoredUntilTheDelayIsOver() {
        val (sdk, overview) = loggedInWithCoupons()
        val coupons = sdk.couponViewModel
        val activity = render(overview)
        awaitText(activity, "10% kedvezmény")
        val slip = coupons.couponSlips.first { it.id == "cp-string" }

        // What the item's swipe-to-delete calls; the screen then offers an undo.
        coupons.deleteCouponSlip(slip)
        // The slip leaves the displayed list right away, before any backend request.
        awaitText(activity, "Kupon törölve")
        assertFalse(coupons.getDisplayCoupons().any { it.id == "cp-string" })
        click(activity, "Visszavonás")
        // Settling 6000 ms, more than the 5100 ms after which the second delete is seen, shows
        // that undo cancelled the delete rather than postponing it.
        settle(6000)
        assertTrue(coupons.getDisplayCoupons().any { it.id == "cp-string" })
        assertFalse(backend.requests.contains("DELETE /api/1/couponslip/cp-string"))

        // Left alone, the delete reaches the backend once the delay is over.
        coupons.deleteCouponSlip(slip)
        // After 5100 ms the delay is over, so the DELETE is sent and the slip is marked deleted.
        settle(5100)
        idleUntil { coupons.couponSlips.first { it.id == "cp-string" }.isDeleted }
        assertTrue(backend.requests.contains("DELETE /api/1/couponslip/cp-string"))
        assertFalse(coupons.getDisplayCoupons().any { it.id == "cp-string" })
    }

    @Test
    fun claimingTheClaimableCouponIssuesItsCode() {
        val (sdk, _) = loggedInWithCoupons()
        val activity = render(detail(sdk, "cp-button"))
        awaitText(activity, "Igényelhető")

        // The claim button only opens a confirmation dialog; the dialog's button sends the claim.
        click(activity, "Beváltom")
        assertTrue(dialogTexts().any { "Biztosan beváltod?" in it })
        clickInDialog("Igénylés")
        awaitText(activity, "Aktív")
        val claimed = sdk.couponViewModel.couponSlips.first { it.id == "cp-button" }
        assertEquals(Ticket.TicketState.ISSUED, claimed.ticket.state)
        // The code is the assertion message, so a failure shows what was issued.
        assertTrue(claimed.ticket.code, claimed.ticket.code.startsWith("OKA-"))
    }

    @Test
    fun aClaimTheBackendRefusesShowsItsMessage() {
        val (sdk, _) = loggedInWithCoupons()
        val activity = render(detail(sdk, "cp-button"))
        awaitText(activity, "Beváltom")
        // Claimed meanwhile elsewhere: the screen still offers the claim, the backend refuses it.
        assertTrue(await<Result<*>> { sdk.couponViewModel.claimCouponSlip("cp-button", it) }.isSuccess)

        click(activity, "Beváltom")
        clickInDialog("Igénylés")
        // The backend's refusal message is shown in a dialog.
        idleUntil { dialogTexts().any { "This coupon can't be claimed" in it } }
    }

    @Test
    fun deletingOnTheDetailLeavesItAndDeletesAfterTheDelay() {
        val (sdk, _) = loggedInWithCoupons()
        val detail = detail(sdk, "cp-text")
        var left = false
        // Deleting from the detail closes it through backButtonListener at once; the delete itself
        // still waits for the delay.
        detail.backButtonListener = { left = true }
        val activity = render(detail)
        awaitText(activity, "Ingyen croissant")

        click(activity, "Delete button")
        assertTrue(left)
        settle(5100)
        idleUntil { sdk.couponViewModel.couponSlips.first { it.id == "cp-text" }.isDeleted }
        assertTrue(backend.requests.contains("DELETE /api/1/couponslip/cp-text"))
    }

    @Test
    fun everyTicketDisplayOfTheDataRenders() {
        val (sdk, _) = loggedInWithCoupons()
        val slips = sdk.couponViewModel.couponSlips.toList()
        // Each of the nine systemNames in the data maps to its own display model.
        assertEquals(9, slips.mapNotNull { it.ticket.display?.javaClass }.toSet().size)
        // Codes are checked only for these two slips; every other slip must at least show its
        // title.
        val codes = mapOf("cp-string" to "OKA-10-4821", "cp-qr" to "QR-PEK-15-9923")
        for (slip in slips) {
            val activity = render(detail(sdk, slip.id))
            awaitText(activity, slip.title)
            codes[slip.id]?.let { awaitText(activity, it) }
        }
    }

    @Test
    fun eachSlipComesBackWholeFromAParcel() {
        val (sdk, _) = loggedInWithCoupons()
        for (slip in sdk.couponViewModel.couponSlips) {
            val parcel = Parcel.obtain()
            slip.writeToParcel(parcel, 0)
            // Rewinding to position 0 is needed before reading, since the parcel reads from its
            // current position, which is at the end after writing.
            parcel.setDataPosition(0)
            val ticket = CouponSlipModel.CREATOR.createFromParcel(parcel).ticket
            parcel.recycle()
            val display = ticket.display!!
            // The slip id is the failure message, naming the slip whose display type changed.
            assertEquals(slip.id, slip.ticket.display!!.javaClass, display.javaClass)
            assertEquals(slip.ticket.code, display.code)
            assertEquals(slip.ticket.expirationDate, display.expirationDate)
            // No else branch: only link and QR displays get extra checks, and other types pass as
            // they are.
            when (display) {
                is TicketDisplayLinkCode -> assertEquals((slip.ticket.display as TicketDisplayLinkCode).url, display.url)
                is TicketDisplayQrCode -> assertTrue(display.background is TicketElementBackgroundColor)
            }
        }
    }

    @Test
    fun aCouponNotLoadedCannotBeOpened() {
        val sdk = newSdk()
        logIn(sdk)
        // The detail only opens slips the overview loaded.
        assertTrue(await<Result<NeoDayViewController>> { sdk.makeCouponDetail("cp-string", it) }.isFailure)
        await<Result<NeoDayViewController>> { sdk.makeCouponsOverview(it) }.getOrThrow()
        // cp-bela is not among the loaded slips, so it still fails after loading.
        assertTrue(await<Result<NeoDayViewController>> { sdk.makeCouponDetail("cp-bela", it) }.isFailure)
    }
}
