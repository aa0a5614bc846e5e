/*
 * Draws a coupon's end-date line as a date-range icon followed by the given text, laid out in a
 * row and centred vertically. One colour and one text style are looked up through the site style
 * with the back-office coupon-detail date/time keys. The icon tint and the text use that same
 * colour, so the two always match. Callers can change the icon size and the gap before the text.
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
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

@Composable
fun CouponEndDate(
    text: String,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier,
    iconSize: DpSize = DpSize(14.dp, 14.dp),
    textStartPadding: Dp = 4.dp
) {
    // The current Android context is passed to both site-style lookups below.
    val context = LocalContext.current

    // The value from getColor is wrapped in a Compose Color once and reused for the icon tint and
    // the text colour.
    val color = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.couponDetailScreenDateTimeColor,
            context
        )
    )
    val textStyle =
        siteStyle.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.couponDetailScreenDateTimeFont,
            context
        )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_outline_date_range_24),
            contentDescription = "Icon",
            modifier = Modifier.size(iconSize),
            tint = color
        )
        // Start-only padding puts the gap between icon and text, 4.dp by default, with none on the
        // other sides.
        Text(
            text = text,
            modifier = Modifier.padding(start = textStartPadding),
            color = color,
            style = textStyle
        )
    }
}
