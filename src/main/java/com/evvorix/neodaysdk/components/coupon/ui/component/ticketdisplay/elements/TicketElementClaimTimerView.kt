/*
 * Shows a claim label followed by a live countdown to a coupon's expiration, styled with the
 * site's color and font. A CouponExpirationCounter kept across recompositions computes the
 * remaining-time text from an offset-adjusted clock and calls onTimerExpired when the time runs
 * out. The counter is subscribed to lifecycle events on every composition.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.components.coupon.utils.formatter.CouponExpirationCounter
import com.evvorix.neodaysdk.components.coupon.utils.formatter.CouponExpirationFormatProviderImpl
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

import org.joda.time.DateTime

@Composable
internal fun TicketElementClaimTimerView(
    claimText: String,
    textColorMode: ColorStyleMode,
    textFont: TypographyStyleMode,
    showClaimTimer: Boolean,
    expirationDate: DateTime?,
    dateTimeOffset: Long?,
    siteStyle: SiteStyle,
    onTimerExpired: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Renders nothing when the timer is turned off or either the expiration date or the clock
    // offset is missing, so no counter is created in that case.
    if (!showClaimTimer || expirationDate === null || dateTimeOffset === null) {
        return
    }

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val textColor = Color(siteStyle.getColor(textColorMode, context))
    val textStyle = siteStyle.getTextStyle(textFont, context).setColor(textColor)
    // Shifts the device clock by the offset in milliseconds; an offset of 5000 starts the
    // countdown from a time five seconds ahead of the device. This value is used only when the
    // counter below is created.
    val currentTime = DateTime.now().plus(dateTimeOffset)
    val couponExpirationFormatProvider = remember {
        CouponExpirationFormatProviderImpl(context)
    }
    // Keyed on expirationDate, so a new date builds a new counter. Recompositions with the same
    // date keep the running counter and ignore any new offset or onTimerExpired lambda.
    val couponExpirationCounter = remember(expirationDate) {
        CouponExpirationCounter(currentTime, expirationDate, scope, couponExpirationFormatProvider, onTimerExpired)
    }.also {
        it.SubscribeToLifecycleEvent(key = expirationDate)
    }
    // Holds the counter's timeLeft object, kept per counter; the second Text reads its value.
    val remainingTime = remember(couponExpirationCounter) { couponExpirationCounter.timeLeft }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = claimText,
            style = textStyle,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = remainingTime.value,
            style = textStyle,
        )
    }
}
