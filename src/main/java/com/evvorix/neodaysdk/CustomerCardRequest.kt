/*
 * Takes the person result and starts the customer card fetch. It gives a
 * CustomerCardResponseHandler the avatar result captured at construction, this person result and
 * the completion.
 */
package com.evvorix.neodaysdk

import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.useravatar.model.UserAvatar
import com.evvorix.neodaysdk.components.userperson.model.PersonMe

internal class CustomerCardRequest(
    private val sdk: NeoDaySDK,
    private val avatarResult: Result<UserAvatar?>,
    private val completion: (Result<NeoDayViewController>) -> Unit
) : (Result<PersonMe>) -> Unit {

    /**
     * The person result is passed on even if it failed, and ends as null in the card controller.
     */
    override fun invoke(personMeResult: Result<PersonMe>) {
        sdk.customerCardViewModel.getCustomerCard(
            CustomerCardResponseHandler(
                avatarResult = avatarResult,
                sdk = sdk,
                completion = completion,
                personMeResult = personMeResult
            )
        )
    }

}
