/*
 * Turns deep link payloads into NeoDaySDK screen requests. Each extension reads the deep link's
 * data as a map, pulls ids out by string key and forwards them to the same-named SDK overload
 * along with the caller's completion. When a required id is missing, completion receives a failure
 * naming that key. When data is not a map, the function returns without ever calling completion,
 * so callers get no result at all in that case.
 */
package com.evvorix.neodaysdk.util

import com.evvorix.neodaysdk.NeoDaySDK
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink

internal fun NeoDaySDK.makeCampaignDetail(
    deepLink: DeepLink,
    completion: (Result<NeoDayViewController>) -> Unit
) {
    // Deep links without map data are ignored.
    val data = deepLink.data as? Map<*, *> ?: return
    // A stack id is accepted in place of a campaign id.
    val campaignId = (data.get("campaignId") as String?) ?: (data.get("stackId") as String?)
    // The instance id is optional and is forwarded even when null. Every lookup uses as String?,
    // so a key holding a non-String value throws a ClassCastException rather than counting as
    // missing.
    val campaignInstanceId = data.get("campaignInstanceId") as String?

    campaignId?.let {
        makeCampaignDetail(it, campaignInstanceId, completion)
    } ?: completion(Result.failure(Exception("campaignId not found")))
}

internal fun NeoDaySDK.makeCampaignInfo(
    deepLink: DeepLink,
    completion: (Result<NeoDayViewController>) -> Unit
) {
    val data = deepLink.data as? Map<*, *> ?: return
    // Uses the same campaign or stack id fallback as the detail screen.
    val campaignId = (data.get("campaignId") as String?) ?: (data.get("stackId") as String?)
    val campaignInstanceId = data.get("campaignInstanceId") as String?

    campaignId?.let {
        makeCampaignInfo(it, campaignInstanceId, completion)
    } ?: completion(Result.failure(Exception("campaignId not found")))
}

internal fun NeoDaySDK.makeCampaignRewardHistoryOverview(
    deepLink: DeepLink,
    completion: (Result<NeoDayViewController>) -> Unit
) {
    val data = deepLink.data as? Map<*, *> ?: return
    // Unlike the detail, info and transactions builders, this one has no stackId fallback, so a
    // payload carrying only stackId fails here.
    val campaignId = data.get("campaignId") as String?

    campaignId?.let {
        makeCampaignRewardHistoryOverview(it, completion)
    } ?: completion(Result.failure(Exception("campaignId not found")))
}

internal fun NeoDaySDK.makeCampaignTransactionsHistory(
    deepLink: DeepLink,
    completion: (Result<NeoDayViewController>) -> Unit
) {
    val data = deepLink.data as? Map<*, *> ?: return
    val campaignId = (data.get("campaignId") as String?) ?: (data.get("stackId") as String?)
    val blockId = data.get("blockId") as String?

    when {
        // The elvis fallback above only replaces null, so campaignId "" with stackId "s1" keeps ""
        // and is rejected here as blank. The other builders would pass an empty id through. Smart
        // casting on these checks makes both ids non-null in the else branch.
        campaignId.isNullOrBlank() -> completion(Result.failure(Exception("campaignId was not configured.")))
        blockId.isNullOrBlank() -> completion(Result.failure(Exception("blockId was not configured.")))
        else -> makeCampaignTransactionsHistory(campaignId, blockId, completion)
    }
}

internal fun NeoDaySDK.makeGamificationResult(
    deepLink: DeepLink,
    completion: (Result<NeoDayViewController>) -> Unit
) {
    val data = deepLink.data as? Map<*, *> ?: return
    val campaignInstanceId = data.get("campaignInstanceId") as String?
    val gamificationResultId = data.get("gamificationResultId") as String?

    gamificationResultId?.let {
        makeGamificationResult(campaignInstanceId, it, completion)
    } ?: completion(Result.failure(Exception("gamificationResultId not found")))
}

internal fun NeoDaySDK.makeLotteryEntries(
    deepLink: DeepLink,
    completion: (Result<NeoDayViewController>) -> Unit
) {
    val data = deepLink.data as? Map<*, *> ?: return
    val lotteryId = data.get("lotteryId") as String?

    lotteryId?.let {
        makeLotteryEntries(it, completion)
    } ?: completion(Result.failure(Exception("lotteryId not found")))
}

internal fun NeoDaySDK.makeCouponDetail(
    deepLink: DeepLink,
    completion: (Result<NeoDayViewController>) -> Unit
) {
    val data = deepLink.data as? Map<*, *> ?: return
    val couponId = data.get("couponId") as String?

    couponId?.let {
        makeCouponDetail(it, completion)
    } ?: completion(Result.failure(Exception("couponId not found")))
}

internal fun NeoDaySDK.launchAppBrowser(
    deepLink: DeepLink,
    completion: (Result<NeoDayViewController>) -> Unit
) {
    val data = deepLink.data as? Map<*, *> ?: return
    val link = data.get("link") as String?

    // On success the completion is not called; it only reports a missing link.
    link?.let {
        launchAppBrowser(it)
    } ?: completion(Result.failure(Exception("link not found")))
}
