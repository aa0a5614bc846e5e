/*
 * Renders a ticket element's background in Compose as a solid color, a remote image or an animated
 * view, chosen by the runtime type of the background model. BuildTicketElementBackgroundView
 * resolves site-style colors through the current Android context and passes the result to one of
 * three leaf composables. Each leaf composable takes the caller's modifier for size and placement.
 * The animated case hosts a classic Android view inside Compose through AndroidView.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundAnimation
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundBase
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundColor
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.elements.background.TicketElementBackgroundImage
import com.evvorix.neodaysdk.components.coupon.utils.CustomProgressBar
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun BuildTicketElementBackgroundView(siteStyle: SiteStyle, background: TicketElementBackgroundBase, modifier: Modifier) {
    val context = LocalContext.current
    // The when is used as a statement, so a background subtype not listed here draws nothing.
    when (background) {
        is TicketElementBackgroundColor -> {
            // The color value is looked up from the site style by its mode and tint, then wrapped
            // in a Compose Color.
            TicketElementBackgroundColorView(Color(siteStyle.getColor(background.backgroundColor.mode, background.backgroundColor.tint, context)), modifier)
        }

        is TicketElementBackgroundImage -> {
            TicketElementBackgroundImageView(background.image.data.source, modifier)
        }

        is TicketElementBackgroundAnimation -> {
            // Twenty lines overrides the default of ten, while the animation speed keeps its
            // default of 5000.
            TicketElementBackgroundAnimationView(
                colorA = Color(siteStyle.getColor(background.animationColorA.mode, background.animationColorA.tint, context)),
                colorB = Color(siteStyle.getColor(background.animationColorB.mode, background.animationColorB.tint, context)),
                lineCount = 20,
                modifier = modifier
            )
        }
    }
}

@Composable
fun TicketElementBackgroundColorView(backgroundColor: Color, modifier: Modifier) {
    // The background is applied before the caller's modifier, so it paints the full element
    // bounds, including any padding the caller adds.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(backgroundColor)
            .then(modifier)
    ) {
    }
}

@Composable
fun TicketElementBackgroundImageView(url: String, modifier: Modifier) {
    val thumbnailSize = BackOfficeNonSuppliedConfig.instance.thumbnailSize
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {
        // Glide decodes at the configured thumbnail size truncated to whole pixels, so a 120.7 by
        // 80.2 size loads as 120 by 80. Disk caching keeps both the source and the transformed
        // image, and crop scaling fills the box.
        GlideImage(
            imageModel = url,
            contentScale = ContentScale.Crop,
            requestOptions = {
                RequestOptions()
                    .override(thumbnailSize.width.toInt(), thumbnailSize.height.toInt())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
            }
        )
    }
}

@Composable
fun TicketElementBackgroundAnimationView(
    colorA: Color,
    colorB: Color,
    lineCount: Int = 10,
    animationSpeed: Int = 5000,
    modifier: Modifier,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {
        // The factory lambda is remembered against all four inputs, so a new lambda is formed only
        // when one of them changes. Colors are converted to ARGB ints because the Android view
        // takes plain color values.
        AndroidView(
            factory = remember(colorA, colorB, lineCount, animationSpeed) {
                { ctx: Context ->
                    CustomProgressBar(
                        ctx,
                        colorA.toArgb(),
                        colorB.toArgb(),
                        lineCount,
                        animationSpeed
                    )
                }
            },
        )
    }
}
