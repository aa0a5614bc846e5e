package com.evvorix.neodaysdk.components.coupon.ui

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

// Disk Cache Strategy
internal val DiskCacheRequestOptions: @Composable () -> RequestOptions = {
    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
}
