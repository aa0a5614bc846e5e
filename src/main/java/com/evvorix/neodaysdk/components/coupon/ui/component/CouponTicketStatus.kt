/*
 * Renders a coupon ticket's state as one row: a star icon followed by a localized status label.
 * The font and three candidate colors come from back-office config keys, resolved through the site
 * style with the current Android context. The ticket state picks one of those colors, which is
 * applied to the text style and then reused as the icon tint. The label is built by filling the
 * "state" placeholder of a localized template with the state's display value.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.Ticket
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stdlib2.MessageFormatter
import com.evvorix.neodaysdk.R

@Composable
fun CouponTicketStatus(
    state: Ticket.TicketState,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier,
    iconSize: Dp = 14.dp,
    textStartPadding: Dp = 4.dp,
) {
    val context = LocalContext.current
    // Each color key is resolved by the site style to a color value and wrapped in a Compose
    // Color. The font key on the following lines goes through the same site-style lookup.
    val dateTimeColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.couponDetailScreenDateTimeColor, context))
    val usedStateTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.couponDetailScreenUsedStateColor, context))
    val expiredStateTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.couponDetailScreenExpiredStateColor, context))
    val statusTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.couponDetailScreenDateTimeFont, context)

    // RANOUT and EXPIRED both use the expired color, and CONSUMED uses the used color. Any other
    // state falls back to the date-time color.
    val textStyle = when (state) {
        Ticket.TicketState.RANOUT -> {
            statusTextStyle.setColor(expiredStateTextColor)
        }
        Ticket.TicketState.EXPIRED -> {
            statusTextStyle.setColor(expiredStateTextColor)
        }
        Ticket.TicketState.CONSUMED -> {
            statusTextStyle.setColor(usedStateTextColor)
        }
        else -> {
            statusTextStyle.setColor(dateTimeColor)
        }
    }

    // The localized template's "state" placeholder receives the state's display value. toString
    // converts the formatter result into the plain String that Text needs.
    val statusText = MessageFormatter.from(NDLocalization.translationFor("coupon_slip_status_text"))
        .put("state", state.display)
        .format().toString()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint is read back from the chosen text style, so the icon always matches the label
        // color for every state.
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_star_outline_24),
            contentDescription = "Icon",
            modifier = Modifier
                .size(iconSize),
            tint = textStyle.color
        )
        // The start padding separates the label from the icon. The row centers both vertically.
        Text(
            text = statusText,
            modifier = Modifier.padding(start = textStartPadding),
            style = textStyle
        )
    }
}
