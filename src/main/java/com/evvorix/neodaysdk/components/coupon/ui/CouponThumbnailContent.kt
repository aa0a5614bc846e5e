/*
 * Draws a coupon thumbnail in a full-width box of fixed height. When the slip's image URL looks
 * usable, Glide loads it, and the configured placeholder is shown while loading and on failure.
 * Otherwise only the placeholder is drawn. When there is no config or placeholder image, the box
 * stays empty but keeps its height.
 */
package com.evvorix.neodaysdk.components.coupon.ui

import android.webkit.URLUtil
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bumptech.glide.request.RequestOptions
import com.evvorix.neodaysdk.components.coupon.CouponConfig
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.skydoves.landscapist.glide.GlideImage

@Composable
internal fun CouponThumbnailContent(
    thumbnailHeight: Float,
    couponSlip: CouponSlipModel,
    contentScale: ContentScale,
    couponConfig: CouponConfig?
) = Box(
    modifier = Modifier
        .height(height = thumbnailHeight.dp)
        .fillMaxWidth(),
    contentAlignment = Alignment.TopEnd
) {
    // Both checks must pass. A relative path such as "img/a.png" fails URLUtil.isValidUrl and goes
    // to the placeholder branch.
    if (couponSlip.imageUrl.isNotBlank() && URLUtil.isValidUrl(couponSlip.imageUrl)) {
        GlideImage(
            imageModel = couponSlip.imageUrl,
            requestOptions = { RequestOptions() },
            contentScale = contentScale,
            loading = {
                couponConfig?.placeholderImage?.let {
                    // heightIn with one argument sets a minimum height, so the placeholder is at
                    // least as tall as the thumbnail.
                    DefaultThumbnailPlaceholder(it, modifier = Modifier.heightIn(thumbnailHeight.dp))
                }
            },
            failure = {
                couponConfig?.placeholderImage?.let {
                    DefaultThumbnailPlaceholder(it, modifier = Modifier.heightIn(thumbnailHeight.dp))
                }
            }
        )
    } else {
        // Reached when the URL is blank or invalid, so no network load is attempted.
        couponConfig?.placeholderImage?.let {
            DefaultThumbnailPlaceholder(it, modifier = Modifier.heightIn(thumbnailHeight.dp))
        }
    }
}
