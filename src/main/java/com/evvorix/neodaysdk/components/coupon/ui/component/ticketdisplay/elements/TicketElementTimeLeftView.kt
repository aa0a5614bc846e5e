/*
 * Shows a coupon ticket's countdown: a localized title above a timer string that updates while the
 * coupon is still valid. Title and timer text styles come from the site style. The timer is a
 * CouponExpirationCounter built from a start time shifted by the offset and from the expiration
 * date, and its timeLeft state supplies the shown text. Nothing is drawn when either input is null
 * or the counter reports expiry; onTimerExpired is passed to the counter.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import com.evvorix.neodaysdk.components.coupon.utils.formatter.CouponExpirationCounter
import com.evvorix.neodaysdk.components.coupon.utils.formatter.CouponExpirationFormatProviderImpl
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.model.TypographyStyleMode
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextAlign
import org.joda.time.DateTime

@Composable
fun TicketElementTimeLeftView(
    expirationDate: DateTime?,
    dateTimeOffset: Long?,
    titleTextColorMode: ColorStyleMode,
    titleTextFont: TypographyStyleMode,
    timerTextColorMode: ColorStyleMode,
    timerTextFont: TypographyStyleMode,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    titleText: String = NDLocalization.translationFor("coupon_ticket_time_left"),
    onTimerExpired: () -> Unit,
) {
    // If expiration date or offset is missing then element is hidden
    if (expirationDate == null || dateTimeOffset == null) {
        return
    }

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    val titleTextColor = siteStyle.getColor(titleTextColorMode, context)
    // Text alignment is always centered inside each Text, while horizontalAlignment only places
    // the two Text boxes within the Column.
    val titleTextStyle = siteStyle.getTextStyle(titleTextFont, context)
        .setColor(Color(titleTextColor))
        .setTextAlign(TextAlign.Center)

    val timerTextColor = siteStyle.getColor(timerTextColorMode, context)
    val timerTextStyle = siteStyle.getTextStyle(timerTextFont, context)
        .setColor(Color(timerTextColor))
        .setTextAlign(TextAlign.Center)

    // Joda adds the offset in milliseconds, so an offset of 5000 gives now plus five seconds. It
    // is recomputed on every recomposition but only reaches the counter when the counter is
    // rebuilt.
    val startDateTime = DateTime.now().plus(dateTimeOffset)
    val couponExpirationFormatProvider = remember { CouponExpirationFormatProviderImpl(context) }
    // Keyed on expirationDate only, so a new offset, scope or onTimerExpired alone keeps the
    // existing counter.
    val timeLeftProvider = remember(expirationDate) {
        CouponExpirationCounter(
            startDateTime,
            expirationDate,
            coroutineScope,
            couponExpirationFormatProvider,
            onTimerExpired
        )
    }
    timeLeftProvider.SubscribeToLifecycleEvent(expirationDate)
    // Keyed remember keeps the state object of the current counter and is refreshed whenever
    // the counter is rebuilt.
    val timeLeftState = remember(timeLeftProvider) { timeLeftProvider.timeLeft }
    // Checked on each recomposition; once the counter reports expiry, neither the title nor the
    // timer is drawn.
    if (timeLeftProvider.isExpired()) {
        return
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    ) {
        Text(
            text = titleText,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            style = titleTextStyle
        )
        // Reading the state's value here ties the display to the counter, so each timer update
        // recomposes this text.
        Text(
            text = timeLeftState.value,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            style = timerTextStyle
        )
    }
}
