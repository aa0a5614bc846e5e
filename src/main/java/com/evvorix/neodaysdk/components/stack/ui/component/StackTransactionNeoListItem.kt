/*
 * Renders one stack transaction as a rounded, elevated card: a tinted plus or minus icon beside a
 * column holding the value, an optional reason and the date. Colors come from SiteStyle, which
 * resolves keys held by the BackOfficeNonSuppliedConfig singleton against the current context. The
 * value text is built by passing the raw amount through GetBalanceUseCase's presentable-format
 * step and then its localization step. A suffix named by a resource id in the campaign's
 * transactions config may then be appended.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.TransactionHistory
import com.evvorix.neodaysdk.components.stack.usecases.GetBalanceUseCase
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig

import java.util.Locale

/**
 * Each of the three text styles defaults to the ambient LocalTextStyle, so callers can restyle one
 * line without touching the others. dateFormat is passed straight to transaction.date.toString.
 */
@Composable
fun StackTransactionNeoListItem(
    transaction: TransactionHistory,
    siteStyle: SiteStyle,
    config: CampaignConfig.TransactionsConfig,
    locale: Locale,
    valueTextStyle: TextStyle = LocalTextStyle.current,
    reasonTextStyle: TextStyle = LocalTextStyle.current,
    dateTextStyle: TextStyle = LocalTextStyle.current,
    dateFormat: String
) {
    // The isConsumed flag picks both this icon and the tint chosen below, so consumed entries show
    // a minus in one color and other entries a plus in another.
    val icon = if (transaction.isConsumed)
        R.drawable.ic_neo_minus
    else
        R.drawable.ic_neo_plus

    val context = LocalContext.current
    val backgroundColor =
        Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig
                    .instance
                    .stackTransactionItemBackgroundColor,
                context
            )
        )

    val iconColor =
        if (transaction.isConsumed)
            Color(
                siteStyle.getColor(
                    BackOfficeNonSuppliedConfig
                        .instance
                        .stackTransactionConsumedStateIconColor,
                    context
                )
            )
        else
            Color(
                siteStyle.getColor(
                    BackOfficeNonSuppliedConfig
                        .instance
                        .stackTransactionNonConsumedStateIconColor,
                    context
                )
            )

    // Declared var because the optional suffix is appended in place. The amount is first converted
    // to presentable form and only then localized with the supplied locale.
    var value =
        GetBalanceUseCase.convertToLocalizedString(
            GetBalanceUseCase.convertToPresentableFormat(transaction.value),
            locale
        )

    val headerSuffix = config.headerSuffix
    if (headerSuffix != null) {
        // headerSuffix is treated as an Android resource id. getResourceTypeName throws for an id
        // that does not exist. The catch logs that failure, and the value is shown without a
        // suffix.
        val stringRes = headerSuffix.toInt()
        try {
            // Only append the suffix when it refers to a string resource
            if (context.resources.getResourceTypeName(stringRes) == "string") {
                // A single space joins the two parts. For example, a value of "12" and a string
                // resource reading "pts" give "12 pts".
                value += (" " + context.getString(stringRes))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    Surface(
        shape = RoundedCornerShape(14.dp),
        color = backgroundColor,
        elevation = 5.dp
    ) {
        // The Box spans the full card width, with its padding applied inside the Surface's rounded
        // background.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 14.dp, vertical = 9.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "Transaction type icon",
                    colorFilter = ColorFilter.tint(color = iconColor)
                )

                Spacer(Modifier.width(14.dp))

                Column(
                    modifier = Modifier.wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = value, style = valueTextStyle)
                    val reason = transaction.reason
                    // When the reason is null, empty or whitespace-only, its line is skipped, so
                    // the card shows only the value and date.
                    if (!reason.isNullOrBlank())
                        Text(text = reason, style = reasonTextStyle)
                    Text(text = transaction.date.toString(dateFormat), style = dateTextStyle)
                }
            }
        }
    }
}
