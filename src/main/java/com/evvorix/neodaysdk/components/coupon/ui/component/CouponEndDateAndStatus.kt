/*
 * Shows a coupon's expiry label above its ticket status, with the current time taken from the
 * server rather than the device. If the server offset or the ticket's expiration date is missing,
 * or the coupon has already expired, only the status is drawn. With less than one day left, the
 * label uses the countdown text from CouponExpirationCounter. Otherwise it prints the fixed expiry
 * date in the given pattern. Both labels fill the "date" placeholder of the same localized
 * message.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.Ticket
import com.evvorix.neodaysdk.components.coupon.utils.formatter.CouponExpirationCounter
import com.evvorix.neodaysdk.components.coupon.utils.formatter.CouponExpirationFormatProviderImpl
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stdlib2.MessageFormatter
import com.evvorix.neodaysdk.features.servertime.ServerDateTime

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat

@Composable
internal fun CouponEndDateAndStatus(
    ticket: Ticket,
    serverDateTime: MutableState<ServerDateTime?>,
    siteStyle: SiteStyle,
    dateFormat: String,
    onTimerExpired: (() -> Unit)? = null,
) {

    val serverDateTimeOffset = serverDateTime.value?.offsetWithDeviceDateTime
    val expirationDate = ticket.expirationDate

    // Without both values no remaining time can be computed, so the status alone is drawn and the
    // function returns early.
    if (serverDateTimeOffset == null || expirationDate == null) {
        CouponTicketStatus(
            state = ticket.state,
            siteStyle = siteStyle,
            modifier = Modifier
                .fillMaxWidth(),
        )
        return
    }
    val context = LocalContext.current

    // Shifts the device clock by the server offset, so a device time of 10:00 with a +5 minute
    // offset compares as 10:05.
    val currentDateTime = DateTime.now().plus(serverDateTimeOffset)

    // Negative when the expiry date already lies before the server-adjusted now.
    val timeLeftUntilExpiry =
        Duration(currentDateTime, expirationDate)

    val coroutineScope = rememberCoroutineScope()
    val formatProvider = remember {
        CouponExpirationFormatProviderImpl(context)
    }
    // Keyed only on ticket, so a new currentDateTime or onTimerExpired on later recompositions
    // does not rebuild the counter.
    val couponExpirationCounter = remember(ticket) {
        CouponExpirationCounter(
            currentDateTime,
            expirationDate,
            coroutineScope = coroutineScope,
            formatProvider,
            onTimerExpired = onTimerExpired
        )
    }
    // Called before the expiry check below, so it runs even when the coupon then shows only its
    // status.
    couponExpirationCounter.SubscribeToLifecycleEvent(ticket)

    val labelText = when {
        // An already-expired coupon returns here, which skips the column and its date label.
        timeLeftUntilExpiry.millis < 0 -> {
            CouponTicketStatus(
                state = ticket.state,
                siteStyle = siteStyle,
                modifier = Modifier
                    .fillMaxWidth(),
            )
            return
        }

        // The comparison is strict: 23 hours left takes this branch, while exactly 24 hours falls
        // through to the fixed date.
        timeLeftUntilExpiry < Duration.standardDays(1) -> {
            MessageFormatter.from(
                NDLocalization.translationFor(
                    key = "coupon_slip_expires_text"
                )
            )
                .put(
                    "date",
                    couponExpirationCounter.timeLeft.value
                )
                .format().toString()

        }

        else -> {
            // The pattern is parsed again on every composition that reaches this branch.
            val formatter = DateTimeFormat.forPattern(dateFormat)
            MessageFormatter.from(
                NDLocalization.translationFor(
                    key = "coupon_slip_expires_text"
                )
            )
                .put("date", formatter.print(ticket.expirationDate))
                .format().toString()
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 8dp bottom padding separates the label from the status below it.
        CouponEndDate(
            text = labelText,
            siteStyle = siteStyle,
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth()
        )
        CouponTicketStatus(
            state = ticket.state,
            siteStyle = siteStyle,
            modifier = Modifier
                .fillMaxWidth(),
        )
    }

}
