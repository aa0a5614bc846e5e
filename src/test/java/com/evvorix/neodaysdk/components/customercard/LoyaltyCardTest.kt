/*
 * Each test logs a fresh SDK in, builds a card controller through the SDK or directly, renders it
 * and checks the controller type, the requests the local backend recorded, view model values and
 * what the screen shows. One test also records the data-loading listener's busy flags, one follows
 * the web overview until its WebView URL carries a nonce, and one types into the connect screen's
 * field and reads its semantics.
 */
package com.evvorix.neodaysdk.components.customercard

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.customercard.vc.ConnectLoyaltyCardViewController
import com.evvorix.neodaysdk.components.customercard.vc.CustomerCardOverviewViewController
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.evvorix.neodaysdk.testing.ScreenSupport.awaitText
import com.evvorix.neodaysdk.testing.ScreenSupport.click
import com.evvorix.neodaysdk.testing.ScreenSupport.settleUntil
import com.evvorix.neodaysdk.testing.ScreenSupport.nodes
import com.evvorix.neodaysdk.testing.ScreenSupport.shownTexts
import com.evvorix.neodaysdk.testing.ScreenSupport.typeInto
import com.evvorix.neodaysdk.testing.ScreenSupport.webViewUrl
import com.evvorix.neodaysdk.testing.SdkTestSupport.await
import com.evvorix.neodaysdk.testing.SdkTestSupport.backend
import com.evvorix.neodaysdk.testing.SdkTestSupport.idleUntil
import com.evvorix.neodaysdk.testing.SdkTestSupport.logIn
import com.evvorix.neodaysdk.testing.SdkTestSupport.newSdk
import com.evvorix.neodaysdk.testing.SdkTestSupport.render
import com.evvorix.neodaysdk.testing.clickInDialog
import com.evvorix.neodaysdk.testing.dialogTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** `makeLoyaltyCard` (native card, or the no-card dialog), `makeLoyaltyCardOverview` (web) and the connect screen. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCardTest {

    @Test
    fun herCardShowsHerNameCardAndBalance() {
        val sdk = newSdk()
        logIn(sdk)
        val busy = CopyOnWriteArrayList<Boolean>()
        // Set before the card is built, so every busy flag of that build is recorded.
        sdk.dataLoadingListener = object : SDKDataLoadingListener {
            override fun isBusyLoading(isLoading: Boolean) { busy += isLoading }
        }
        val card = await<Result<NeoDayViewController>> { sdk.makeLoyaltyCard(it) }.getOrThrow()

        assertTrue(card is CustomerCardViewController)
        // Building the card fetches the avatar, the person, the card and the points stack summary.
        assertTrue(
            backend.requests.containsAll(
                listOf("GET /api/1/user/me/avatar", "GET /api/1/user/person/me", "GET /api/1/card/user", "GET /api/5/stack-summaries/st-points"),
            ),
        )
        // 20000 base units earned, 2000 spent: 180 whole points.
        assertEquals(180L, sdk.customerCardViewModel.currentBalance.value)
        // Exactly one busy period for the whole build: on, then off.
        assertEquals(listOf(true, false), busy)
        val activity = render(card)
        val shown = awaitText(activity, "Anna Kovács")
        // The card number and the point label are matched within texts, the balance as a whole
        // text.
        assertTrue(shown.toString(), shown.any { "2900123456789" in it })
        assertTrue(shown.toString(), shown.any { it.trim() == "pont" })
        assertTrue(shown.toString(), shown.contains("180"))
    }

    @Test
    fun aUserWithoutACardGetsTheNoCardDialog() {
        val sdk = newSdk()
        // Logged in as a user the backend has no card for.
        logIn(sdk, "app-token-bela")
        val noCard = await<Result<NeoDayViewController>> { sdk.makeLoyaltyCard(it) }.getOrThrow()

        assertTrue(noCard is NoCustomerCardController)
        // Without a card, the builder never asks for a points summary.
        assertFalse(backend.requests.any { it.startsWith("GET /api/5/stack-summaries") })
        var closed = false
        noCard.backButtonListener = { closed = true }
        render(noCard)
        idleUntil { dialogTexts().any { "Még nincs törzsvásárlói kártyád." in it } }
        clickInDialog("OK")
        // The dialog's OK closes the screen through backButtonListener.
        assertTrue(closed)
    }

    @Test
    fun theWebOverviewOpensTheCardPageLoggedIn() {
        val sdk = newSdk()
        logIn(sdk)
        val overview = await<Result<NeoDayViewController>> { sdk.makeLoyaltyCardOverview(it) }.getOrThrow()

        assertTrue(overview is CustomerCardOverviewViewController)
        val activity = render(overview)
        // The nonce appears only after the magic-link nonce request, so the test waits for it in
        // the URL.
        settleUntil(describe = { webViewUrl(activity) }) { webViewUrl(activity)?.contains("nonce=") == true }
        val url = Uri.parse(webViewUrl(activity))
        assertEquals("/web/login-redirect", url.path)
        // The page opens through the login redirect, with the card page passed as the url
        // parameter.
        assertEquals("/customer-card", url.getQueryParameter("url"))
        assertTrue(backend.requests.contains("POST /api/1/magic-link/nonce"))
    }

    @Test
    fun theConnectScreenConfirmsTheEnteredNumberCutToItsLength() {
        val sdk = newSdk()
        logIn(sdk)
        val confirmed = mutableListOf<LoyaltyCardIdentifier>()
        // Built directly with no loading listener or deep-link handler, so only the field and the
        // confirm callback are tested.
        val connect = ConnectLoyaltyCardViewController(
            identifier = LoyaltyCardIdentifier("2900"),
            maxChars = 13,
            siteStyle = sdk.siteStyle,
            onConfirmValue = { confirmed += it },
            dataLoadingListener = null,
            deepLinkHandler = null,
        )
        val activity = render(connect)
        awaitText(activity, "2900")

        typeInto(activity, "2900", "29001234567890000")
        click(activity, "OK")
        // 17 digits typed into a field with maxChars 13 are confirmed as the first 13:
        // 2900123456789.
        assertEquals(listOf("2900123456789"), confirmed.map { it.value })
        // A blank number can't be confirmed: the button turns disabled.
        typeInto(activity, "2900123456789", " ")
        // Merged semantics put the button's text and its state on one node, where Disabled is
        // looked up.
        val ok = nodes(activity, merged = true).single { node -> node.shownTexts().contains("OK") }
        assertTrue(ok.config.contains(SemanticsProperties.Disabled))
    }
}
