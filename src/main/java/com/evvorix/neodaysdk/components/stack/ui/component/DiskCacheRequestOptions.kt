/*
 * Builds Glide request options that keep both original and transformed images in the disk cache,
 * callable in composables as DiskCacheRequestOptions().
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

internal object DiskCacheRequestOptions {
    @Composable
    operator fun invoke(): RequestOptions {
        return RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
    }
}
