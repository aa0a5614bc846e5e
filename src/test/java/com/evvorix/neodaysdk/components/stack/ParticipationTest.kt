/*
 * Checks the ways a user takes part in a campaign and what each way changes on the test backend. A
 * submitted code raises a stack's block values, and a scratch-card code or an instant-win answer
 * raises a gamification deep link. The lottery sheet and the coffee deal spend her points, which
 * the tests read back from the backend in hundredths. The button input method either posts to its
 * link or returns its redirect deep link, and an image upload is captured by a local HTTP server.
 */
package com.evvorix.neodaysdk.components.stack

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.semantics.getOrNull
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.gamification.GamificationResultViewController
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntries
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ButtonInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.registry.InputMethodFactoryRegistry
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.NeoDaySDK
import com.evvorix.neodaysdk.testing.ScreenSupport
import com.evvorix.neodaysdk.testing.ScreenSupport.awaitText
import com.evvorix.neodaysdk.testing.ScreenSupport.build
import com.evvorix.neodaysdk.testing.ScreenSupport.click
import com.evvorix.neodaysdk.testing.ScreenSupport.nodes
import com.evvorix.neodaysdk.testing.ScreenSupport.shownTexts
import com.evvorix.neodaysdk.testing.ScreenSupport.recordDeepLinks
import com.evvorix.neodaysdk.testing.ScreenSupport.settleUntil
import com.evvorix.neodaysdk.testing.ScreenSupport.webViewUrl
import com.evvorix.neodaysdk.testing.ScreenSupport.show
import com.evvorix.neodaysdk.testing.SdkTestSupport.await
import com.evvorix.neodaysdk.testing.SdkTestSupport.backend
import com.evvorix.neodaysdk.testing.SdkTestSupport.baseUrl
import com.evvorix.neodaysdk.testing.SdkTestSupport.logIn
import com.evvorix.neodaysdk.testing.SdkTestSupport.newSdk
import com.evvorix.neodaysdk.util.ParticipationMethod.CodeSubmission
import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** Taking part in a campaign: `participate` with a code, and the input methods a detail screen offers. */
@RunWith(RobolectricTestRunner::class)
class ParticipationTest {

    /**
     * Runs after each test so that no screen opened by one test is still open in the next.
     */
    @After
    fun closeScreens() = ScreenSupport.closeScreens()

    /**
     * Reads the stack back from the backend each time it is called, so every check sees the state
     * after the last action.
     */
    private fun NeoDaySDK.summary(stackId: String) =
        await<Result<StackDetailItem>> { gsrViewModel.getStackSummaryByStackId(stackId, it) }.getOrThrow()

    /**
     * Sends a code for the stack as a code submission and returns the result, which is a failure
     * when the backend refuses the code.
     */
    private fun NeoDaySDK.submit(stackId: String, code: String) =
        await<Result<Boolean>> { participate(CodeSubmission(stackId, code), it) }

    @Test
    fun aValidCodeRaisesTheBlocksValue() {
        val sdk = newSdk()
        logIn(sdk)
        // Adds up every block value over all of her instances of the stamp card: 2 before the
        // code, 3 after it.
        fun stamps() = sdk.summary("st-stamps").instances.sumOf { it.blockValues.sum() }
        assertEquals(2, stamps())

        assertTrue(sdk.submit("st-stamps", "STAMP-0003").isSuccess)
        assertEquals(3, stamps())
    }

    @Test
    fun aRejectedCodeEndsInTheBackendsMessage() {
        val sdk = newSdk()
        logIn(sdk)
        // A code she has already used fails, and the failure carries the backend's own message.
        assertEquals("You have already used this code", sdk.submit("st-stamps", "STAMP-0001").exceptionOrNull()?.message)
    }

    @Test
    fun aScratchCardCodeOpensItsInstantWinResult() {
        val sdk = newSdk()
        logIn(sdk)
        val links = recordDeepLinks(sdk)

        assertTrue(sdk.submit("st-scratch", "SCRATCH-0003").isSuccess)

        // Only one link is raised, and it carries the instance and the gamification result it
        // belongs to.
        val (link, factory) = links.single()
        assertEquals("campaign-gamification-view", link!!.identifier.rawValue)
        val data = link.data as Map<*, *>
        // The result of the newest claimable instance: the one this code filled, not her older one.
        val instanceId = data["campaignInstanceId"] as String
        val resultId = data["gamificationResultId"] as String
        assertNotEquals("inst-anna-scratch-1", instanceId)
        // The instance named in the link must exist in the stack and must now be claimable.
        assertTrue(sdk.summary("st-scratch").instances.any { it.stackInstanceId == instanceId && it.isClaimable() })
        val result = build(factory).getOrThrow()
        assertTrue(result is GamificationResultViewController)
        val activity = show(result)
        // The result screen is a web page whose path holds the result id followed by the instance
        // id; the URL is decoded before the check.
        settleUntil(describe = { webViewUrl(activity) }) {
            webViewUrl(activity)?.let { "/gamification/$resultId/$instanceId" in Uri.decode(it) } == true
        }
    }

    /** Her points in the balance's base unit (hundredths of a point), as the backend holds them. */
    private fun NeoDaySDK.points() = summary("st-points").instances.flatMap { it.blocks }
        .filter { it.blockId == "b-points" }.flatMap { it.transactionSummaryAll }.sumOf { it.remainingValue }

    /**
     * Opens the campaign's detail screen and returns the activity that shows it.
     */
    private fun NeoDaySDK.detail(stackId: String) =
        show(await<Result<NeoDayViewController>> { makeCampaignDetail(stackId, null, it) }.getOrThrow())

    @Test
    fun theLotterysSheetBuysATicketWithHerPoints() {
        val sdk = newSdk()
        logIn(sdk)
        // Counts her lottery entries as the backend lists them: 2 before the purchase and 3 after
        // it.
        fun tickets() = await<Result<LotteryEntries>> { sdk.lotteryViewModel.getLotteryEntries("lot-spring", it) }.getOrThrow().entries.size
        val activity = sdk.detail("st-lottery")
        awaitText(activity, "2 sorsjegy")
        click(activity, "Sorsjegy 10 pontért")
        // The sheet: her 180 points and the ticket's price of 10, in whole points.
        val sheet = awaitText(activity, "Sorsjegy vásárlása")
        // Of the sheet's texts, only the whole numbers are kept: her balance of 180 and the price
        // of 10.
        assertEquals(listOf("180", "10"), sheet.filter { it.matches(Regex("\\d+")) })

        // The sheet's own button, drawn over the detail's button of the same text.
        nodes(activity, merged = true).last { it.config.getOrNull(OnClick) != null && "Sorsjegy 10 pontért" in it.shownTexts() }
            .config[OnClick].action!!.invoke()
        // The purchase costs 10 points, so 18000 hundredths drop to 17000 and a third ticket is
        // added.
        awaitText(activity, "3 sorsjegy")
        assertTrue(backend.requests.contains("POST /api/1/consumptions/detected"))
        assertEquals(17000L, sdk.points())
        assertEquals(3, tickets())
        click(activity, "Sorsjegy 10 pontért")
        // Opening the sheet again shows the lowered balance: 17000 hundredths are 170 points.
        awaitText(activity, "170")
    }

    @Test
    fun theCoffeeDealsButtonRedeemsHerPoints() {
        val sdk = newSdk()
        logIn(sdk)
        val activity = sdk.detail("st-coffee-deal")
        // 180 points pay for 36 coffees of 5 points.
        awaitText(activity, "Beváltás (36)")
        click(activity, "Beváltás (36)")
        // The coffee is hers: its instance is full and can be claimed.
        awaitText(activity, "Jutalom igénylése")
        // Redeeming one coffee costs 5 points, so 180 points become 175, or 17500 hundredths.
        assertEquals(17500L, sdk.points())
    }

    @Test
    fun aButtonInputRequestsItsLinkUnlessItRedirects() {
        val sdk = newSdk()
        logIn(sdk)
        // The button stack's template has one block with one input method, and the registry
        // returns the factory for that method.
        val model = sdk.summary("st-button").template.blocks.single().inputMethods.single()!!
        val button = InputMethodFactoryRegistry.getInstance().getFactory(model) as ButtonInputMethodFactory

        // Without a redirect, the click posts to the button's link and completes with no deep
        // link, and the join adds 1 to her block value.
        assertEquals(Result.success(null), await<Result<DeepLink?>> { button.onClick(it) })
        assertTrue(backend.requests.contains("POST /api/1/stack-actions/st-button/b-join"))
        assertEquals(1, sdk.summary("st-button").instances.single().blockValues.sum())

        // The same link, this time marked as a redirect and carrying a deep link to the coupon
        // overview.
        val redirect = StackInputMethodModel("button-input-method", mapOf(
            "link" to "$baseUrl/api/1/stack-actions/st-button/b-join", "label" to "Go", "method" to "post",
            "data" to emptyMap<String, Any>(), "redirect" to true,
            "deepLink" to mapOf("identifier" to "coupon-overview-view", "data" to emptyMap<String, Any>()),
        ), "b-join")
        val requests = backend.requests.size
        // The result is not kept. The test expects the factory it already holds to answer with the
        // redirect's deep link afterwards.
        InputMethodFactoryRegistry.getInstance().getFactory(redirect)
        val link = await<Result<DeepLink?>> { button.onClick(it) }.getOrThrow()
        assertEquals("coupon-overview-view", link?.identifier?.rawValue)
        // The request count does not change, so a redirect returns its deep link without sending
        // any request.
        assertEquals(requests, backend.requests.size)
    }

    @Test
    fun anInstantWinReportInAnAnswerOpensTheGamificationResult() {
        val sdk = newSdk()
        logIn(sdk)
        val links = recordDeepLinks(sdk)
        // A button on the scratch card: the press fills its instance, and the backend answers
        // with an instant-gamification report, which the action-report interceptor picks up.
        val model = StackInputMethodModel("button-input-method", mapOf(
            "link" to "$baseUrl/api/1/stack-actions/st-scratch/b-scratch", "label" to "Kaparj", "method" to "post",
            "data" to emptyMap<String, Any>(), "redirect" to false,
        ), "b-scratch")
        val button = InputMethodFactoryRegistry.getInstance().getFactory(model) as ButtonInputMethodFactory

        assertTrue(await<Result<DeepLink?>> { button.onClick(it) }.isSuccess)

        // The button's own result is only a success; the gamification link arrives through the
        // recorded deep links instead.
        val (link, factory) = links.single()
        assertEquals("campaign-gamification-view", link!!.identifier.rawValue)
        val resultId = (link.data as Map<*, *>)["gamificationResultId"] as String
        // The result id must be a new one, not one of the two results she already had.
        assertTrue(resultId !in setOf("gr-anna-0", "gr-anna-1"))
        assertTrue(build(factory).getOrThrow() is GamificationResultViewController)
    }

    @Test
    fun imageRecognitionUploadsThePictureAsAMultipartForm() {
        val sdk = newSdk()
        logIn(sdk)
        val received = StringBuilder()
        // Port 0 lets the system pick a free port. The handler records the method, the content
        // type and the raw body, then replies 200, where -1 means the reply has no body.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/receipts") { ex ->
                received.append(ex.requestMethod).append(' ').append(ex.requestHeaders.getFirst("Content-Type")).append('\n')
                received.append(ex.requestBody.readBytes().toString(Charsets.UTF_8))
                ex.sendResponseHeaders(200, -1)
                ex.close()
            }
            start()
        }
        // The server is stopped in the finally block, so it is shut down even when the submission
        // fails.
        try {
            val picture = "JPEGDATA".toRequestBody("image/jpeg".toMediaType())
            val result = await<Result<Boolean>> {
                sdk.imageRecognitionInputViewModel.submission("http://127.0.0.1:${server.address.port}/receipts", "proc-7", "receipt.jpg", picture, it)
            }
            assertTrue(result.isSuccess)
        } finally {
            server.stop(0)
        }
        val text = received.toString()
        assertTrue(text, text.startsWith("POST multipart/form-data"))
        assertTrue(text, "filename=\"receipt.jpg\"" in text && "JPEGDATA" in text)
        // The process id is one form part. Its value may follow a Content-Length header, so the
        // pattern allows one between the part's name and its value.
        assertTrue(text, Regex("name=\"process_id\"\\s+(Content-Length: \\d+\\s+)?proc-7").containsMatchIn(text))
    }
}
