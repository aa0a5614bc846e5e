/*
 * Wraps one coupon slip's overview content in a full-width, tappable box for placement inside a
 * row. The constructor captures every input up front, and invoking the instance with a RowScope
 * builds the box. It applies padding before the click handler and forwards the remaining values
 * unchanged to CouponSlipOverviewItemContent.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.features.servertime.ServerDateTime

internal class CouponSlipOverviewItemRowContent(
    private val paddingValues: PaddingValues,
    private val onClick: () -> Unit,
    private val couponSlip: CouponSlipModel,
    private val siteStyle: SiteStyle,
    private val serverDateTime: MutableState<ServerDateTime?>,
    private val thumbnailScale: ContentScale,
    private val dateFormat: String,
    private val placeholderPainter: Painter?,
    private val onTimerExpired: (() -> Unit)?,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Padding comes before clickable in the chain, so taps on the padded margin do not fire
        // onClick. Only the inner area responds.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(paddingValues)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            // serverDateTime is handed over as the state holder rather than its current value, so
            // the child reads any later updates itself. onTimerExpired and placeholderPainter may
            // be null.
            CouponSlipOverviewItemContent(
                couponSlip = couponSlip,
                siteStyle = siteStyle,
                serverDateTime = serverDateTime,
                thumbnailScale = thumbnailScale,
                dateFormat = dateFormat,
                placeholderPainter = placeholderPainter,
                onTimerExpired = onTimerExpired,
            )
        }
    }
}
