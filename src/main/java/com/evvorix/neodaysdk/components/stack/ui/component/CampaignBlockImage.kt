/*
 * Shows a remote image through Landscapist's GlideImage, but only after checking that the string
 * is a valid URL, so blank or malformed input emits nothing.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import android.webkit.URLUtil
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * By default Glide caches both the source and the transformed images on disk
 * (DiskCacheStrategy.ALL); callers can pass their own options instead.
 */
@Composable
fun CampaignBlockImage(
    imageUrl: String,
    contentScale: ContentScale = ContentScale.Fit,
    requestOptions: @Composable () -> RequestOptions = {
        RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    },
    modifier: Modifier = Modifier
) {

    // Check if imageUrl is blank or invalid
    val isValidImageUrl = !imageUrl.isBlank() && URLUtil.isValidUrl(imageUrl)

    // Render nothing if the URL is not usable
    val finalImageUrl = if (isValidImageUrl) imageUrl else return

    GlideImage(
        imageModel = finalImageUrl,
        modifier = modifier,
        requestOptions = requestOptions,
        contentScale = contentScale
    )
}
