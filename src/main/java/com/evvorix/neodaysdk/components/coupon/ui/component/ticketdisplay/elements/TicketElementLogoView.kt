package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements

import android.webkit.URLUtil
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Reusable logo image with Glide loading.
 *
 * Only renders when [showLogo] is true and [url] is a valid URL.
 * Uses the [GlideImage] composable with disk caching.
 *
 * Usage:
 * ```
 * TicketElementLogoView(url = "https://cdn.example/logo.png")
 * ```
 *
 * @param url Remote logo URL
 * @param showLogo Visibility gate — hides the entire view when false
 * @param modifier Modifier applied to the [GlideImage] composable
 */
@Composable
fun TicketElementLogoView(
    url: String,
    showLogo: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // A hidden, blank or invalid URL draws nothing, not even a placeholder, so the slot takes no
    // space.
    if (!showLogo || url.isBlank() || !URLUtil.isValidUrl(url)) return

    // DiskCacheStrategy.ALL caches both source and decoded data, so repeat displays skip the
    // download. Fit with CenterStart keeps the aspect ratio and pins the logo to the start edge.
    GlideImage(
        imageModel = url,
        modifier = modifier,
        requestOptions = {
            RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        },
        alignment = Alignment.CenterStart,
        contentScale = ContentScale.Fit
    )
}
