/*
 * Handles the customer card response. If cards exist, it preloads the first card's images plus an
 * optional avatar image, then moves on to the balance request. If there are none, it completes
 * with a NoCustomerCardController. A failed response ends the busy-loading state and completes
 * with that failure.
 */
package com.evvorix.neodaysdk

import android.webkit.URLUtil
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.customercard.NoCustomerCardController
import com.evvorix.neodaysdk.components.customercard.model.CustomerCardResponse
import com.evvorix.neodaysdk.components.stdlib2.MediaTypeName
import com.evvorix.neodaysdk.components.useravatar.model.UserAvatar
import com.evvorix.neodaysdk.components.userperson.model.PersonMe
import com.evvorix.neodaysdk.features.imagecache.ImageCache

internal class CustomerCardResponseHandler(
    private val avatarResult: Result<UserAvatar?>,
    private val sdk: NeoDaySDK,
    private val completion: (Result<NeoDayViewController>) -> Unit,
    private val personMeResult: Result<PersonMe>
) : (Result<CustomerCardResponse>) -> Unit {

    override fun invoke(result: Result<CustomerCardResponse>) {
        try {
            // getOrThrow rethrows the exception of a failed response, so that case lands in the
            // catch below.
            if (result.getOrThrow().cards.isNotEmpty()) {
                val imageUrls = mutableListOf<String>()
                // Only the first card's images are collected, even when the response holds several
                // cards.
                imageUrls.addAll(result.getOrThrow().cards.first().getImageUrls())
                // The avatar URL is added only for image-type media whose source passes
                // URLUtil.isValidUrl. A failed or null avatar adds nothing.
                avatarResult.getOrNull()?.media?.let { media ->
                    if (media.type == MediaTypeName.IMAGE) {
                        if (URLUtil.isValidUrl(media.data.source)) {
                            imageUrls.add(media.data.source)
                        }
                    }
                }
                // BalanceRequest is given as the download callback, so the balance is requested
                // from there, not here.
                ImageCache.downloadImages(
                    imageUrls,
                    sdk.context,
                    BalanceRequest(
                        sdk = sdk,
                        completion = completion,
                        personMeResult = personMeResult
                    )
                )
            } else {
                sdk.dataLoadingListener?.isBusyLoading(false)
                completion(
                    Result.success(
                        NoCustomerCardController(
                            sdk.siteStyle,
                            sdk.dataLoadingListener,
                            NoCustomerCardDeepLinkHandler(sdk)
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            // The busy-loading state is cleared on this path too, before the failure is reported.
            sdk.dataLoadingListener?.isBusyLoading(false)
            completion(Result.failure(exception))
        }
    }

}
