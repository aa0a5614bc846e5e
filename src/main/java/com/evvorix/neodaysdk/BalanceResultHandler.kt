/*
 * Last step of the customer card chain: it takes the balance result, ends the busy-loading state
 * and completes with a CustomerCardViewController built from the SDK's current state.
 */
package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.customercard.CustomerCardViewController
import com.evvorix.neodaysdk.components.userperson.model.PersonMe

internal class BalanceResultHandler(
    private val sdk: NeoDaySDK,
    private val completion: (Result<NeoDayViewController>) -> Unit,
    private val personMeResult: Result<PersonMe>,
) : (Result<Long>) -> Unit {

    override fun invoke(balance: Result<Long>) {
        sdk.dataLoadingListener?.isBusyLoading(false)
        // The completion always gets a success here. A failed balance or person result becomes
        // null inside the controller. The activeCard!! throws if no card is set.
        completion(
            Result.success(
                CustomerCardViewController(
                    sdk.customerCardViewModel.activeCard!!,
                    personMeResult.getOrNull(),
                    balance.getOrNull(),
                    sdk.userAvatarFetcher,
                    sdk.siteStyle,
                    sdk.config.loyaltyCardConfig,
                    sdk.dataLoadingListener,
                    CustomerCardDeepLinkHandler(sdk)
                )
            )
        )
    }

}
