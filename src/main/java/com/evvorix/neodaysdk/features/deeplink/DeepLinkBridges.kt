/*
 * Extension properties on DeepLinkIdentifier.Companion that give each screen a named accessor, so
 * callers avoid passing raw identifier strings around. Each one has a custom getter with no
 * backing field, so getEntryFor runs again with its fixed key on every access.
 */
package com.evvorix.neodaysdk.features.deeplink

import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier

/**
 * The key strings must match the keys getEntryFor looks up exactly; a renamed key changes which
 * entry the accessor returns.
 */
val DeepLinkIdentifier.Companion.userLoginView get() = getEntryFor("user-login-view")

val DeepLinkIdentifier.Companion.uprFlowView get() = getEntryFor("upr-flow-view")

/**
 * The campaign group includes lottery entries; the coupon, reward-shop and customer-card groups
 * follow below.
 */
val DeepLinkIdentifier.Companion.campaignOverviewView get() = getEntryFor("campaign-overview-view")
val DeepLinkIdentifier.Companion.campaignDetailView get() = getEntryFor("campaign-detail-view")
val DeepLinkIdentifier.Companion.campaignInfoView get() = getEntryFor("campaign-info-view")
val DeepLinkIdentifier.Companion.campaignGamificationView get() = getEntryFor("campaign-gamification-view")
val DeepLinkIdentifier.Companion.campaignTransactionHistoryView get() = getEntryFor("campaign-transaction-history-view")
val DeepLinkIdentifier.Companion.campaignRewardHistoryOverviewView get() = getEntryFor("campaign-reward-history-overview-view")
val DeepLinkIdentifier.Companion.lotteryEntriesOverviewView get() = getEntryFor("lottery-entries-overview-view")

val DeepLinkIdentifier.Companion.couponOverviewView get() = getEntryFor("coupon-overview-view")
val DeepLinkIdentifier.Companion.couponDetailView get() = getEntryFor("coupon-detail-view")

val DeepLinkIdentifier.Companion.rewardShopProductOverviewView get() = getEntryFor("rewardshop-product-overview-view")
val DeepLinkIdentifier.Companion.rewardShopOrdersView get() = getEntryFor("rewardshop-orders-view")

val DeepLinkIdentifier.Companion.customerCardDetailView get() = getEntryFor("customercard-detail-view")
val DeepLinkIdentifier.Companion.customerCardOverviewView get() = getEntryFor("customercard-overview-view")
