/*
 * Zero-argument callback that asks the customer card view model for the balance and hands it a
 * BalanceResultHandler carrying the same SDK, completion and person result.
 */
package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.userperson.model.PersonMe

internal class BalanceRequest(
    private val sdk: NeoDaySDK,
    private val completion: (Result<NeoDayViewController>) -> Unit,
    private val personMeResult: Result<PersonMe>
) : () -> Unit {

    override fun invoke() {
        sdk.customerCardViewModel.getBalance(
            BalanceResultHandler(sdk, completion, personMeResult)
        )
    }

}
