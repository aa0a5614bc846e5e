/*
 * Draws the empty state of the coupon overview: an optional header image that scales in shortly
 * after first display, then a rounded card with a localized title and description. Colours, fonts
 * and text alignment are looked up through the site style, using keys held by the back-office
 * config singleton. The only shared state is a remembered flag that a one-time effect flips to
 * trigger the image animation. When no image resource is given, the view shows only the spacer and
 * the card.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.HorizontalSpacer
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign
import kotlinx.coroutines.delay

/**
 * The caller passes an image resource id for the header, or null to leave the header out entirely.
 */
@Composable
fun NoActiveCouponsContainer(
    siteStyle: SiteStyle,
    couponOverviewEmptyHeaderImage: Int? = null
) {
    // The resolved colours and text styles below need the current context, so they are recomputed
    // on each recomposition rather than cached.
    val context = LocalContext.current
    // The colour lookup result is wrapped in a Compose Color so it can be applied to the title
    // text style and, further down, to the card background.
    val titleColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.couponsOverviewEmptyCardTitleTextColor, context))
    // The title style starts from the configured font, then takes the title colour and the
    // configured alignment in that order.
    val textStyleTitle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.couponsOverviewEmptyCardTitleTextFont, context).setColor(titleColor)
        .setTextAlign(BackOfficeNonSuppliedConfig.instance.couponsOverviewEmptyCardTitleTextAlignment)

    val descriptionColor = Color(
        siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.couponsOverviewEmptyCardDescriptionTextColor, context)
    )
    val textStyleDescription = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.couponsOverviewEmptyCardDescriptionTextFont, context).setColor(descriptionColor)
        .setTextAlign(BackOfficeNonSuppliedConfig.instance.couponsOverviewEmptyCardDescriptionTextAlign)

    val emptyCardBackgroundColor = Color(
        siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.couponsOverviewEmptyCardBackgroundColor, context)
    )

    // The flag starts false and is remembered, so it keeps its value across recompositions; only
    // the delayed effect below ever sets it to true.
    var show by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a null image, the header row and its launched effect are never composed, so the
        // flag simply stays false.
        if (couponOverviewEmptyHeaderImage != null) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The image stays hidden while the flag is false; once it flips, scaleIn grows the
                // image into view instead of showing it abruptly.
                AnimatedVisibility(visible = show, enter = scaleIn()) {
                    // FillHeight scales the image so it fills the fixed 207dp height, and its
                    // width follows the image's aspect ratio.
                    Image(
                        painter = painterResource(id = couponOverviewEmptyHeaderImage),
                        contentDescription = "",
                        modifier = Modifier.height(207.dp),
                        contentScale = ContentScale.FillHeight
                    )
                }
                // Reveal the header image shortly after the first composition
                LaunchedEffect(key1 = Unit) {
                    // The effect is keyed on Unit, so it runs once each time this block enters
                    // composition; if the block leaves composition within 300 ms, the coroutine is
                    // cancelled and the flag is never set.
                    delay(300)
                    show = true
                }
            }
        }
        // This keeps a 40dp gap above the card, both below the header image and at the top when
        // there is no image.
        Spacer(modifier = Modifier.height(40.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // clip comes before background so the fill is painted inside the 12dp rounded corners;
            // reversing the two would paint a square-cornered background.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(12.dp))
                    .background(emptyCardBackgroundColor),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(27.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Both texts are localized lookups by fixed key and fill the card's width, so
                    // the configured alignment applies across the whole card.
                    Text(
                        text = NDLocalization.translationFor("coupons_overview_no_data_title"),
                        modifier = Modifier.fillMaxWidth(),
                        style = textStyleTitle
                    )
                    HorizontalSpacer(8.dp)
                    Text(
                        text = NDLocalization.translationFor("coupons_overview_no_data_text"),
                        modifier = Modifier.fillMaxWidth(),
                        style = textStyleDescription
                    )
                }
            }
        }
    }
}
