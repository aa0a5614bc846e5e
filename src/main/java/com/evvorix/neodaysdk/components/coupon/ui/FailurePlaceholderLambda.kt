/*
 * Fills the image loader's failure slot by drawing the configured placeholder image through
 * DefaultThumbnailPlaceholder, with a minimum height set by the thumbnail height.
 */
package com.evvorix.neodaysdk.components.coupon.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.coupon.CouponConfig
import com.skydoves.landscapist.glide.GlideImageState

// Shows the configured placeholder image when the thumbnail fails to load
internal class FailurePlaceholderLambda(
    private val couponConfig: CouponConfig?,
    private val thumbnailHeight: Float
) {
    /**
     * Neither the BoxScope nor the failure state is read here, so the output depends only on the
     * configuration and the height.
     */
    @Composable
    operator fun invoke(bs: BoxScope, glideImageState: GlideImageState.Failure) {
        // If either couponConfig or its placeholderImage is null, nothing is drawn.
        // thumbnailHeight is read as dp, so 120f gives a minimum height of 120.dp.
        couponConfig?.placeholderImage?.let { placeholderImage ->
            DefaultThumbnailPlaceholder(
                placeholderImage,
                modifier = Modifier.heightIn(min = thumbnailHeight.dp),
            )
        }
    }
}
