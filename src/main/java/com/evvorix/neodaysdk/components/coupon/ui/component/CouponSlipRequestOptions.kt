/*
 * Supplies Glide request options for coupon slip images, using DiskCacheStrategy.ALL so both
 * fetched data and decoded resources are cached on disk.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

private object CouponSlipRequestOptions : @Composable () -> RequestOptions {
    @Composable
    override fun invoke(): RequestOptions {
        return RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }
}
