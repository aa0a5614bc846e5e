/*
 * Renders a campaign's start and end dates as a padded section under a calendar icon header,
 * optionally followed by a divider. Colors and fonts are looked up through SiteStyle from
 * BackOfficeNonSuppliedConfig.instance with the current Android context. Both dates go through one
 * Joda formatter built from the caller's pattern. All visible labels come from NDLocalization
 * keys.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * The start date is required and the end date may be null; dateFormat must be a valid Joda
 * pattern, because DateTimeFormat.forPattern throws IllegalArgumentException otherwise.
 */
@Composable
fun CampaignPeriod (
    start: DateTime,
    end: DateTime?,
    siteStyle: SiteStyle,
    dateFormat: String,
    showBottomBorder: Boolean = true,
    modifier: Modifier = Modifier,
    ) {

    val localContext = LocalContext.current

    // Labels and values take their colors and fonts from separate config keys, and setColor
    // applies each color onto its text style.
    val textColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.detailScreenCampaignPeriodTextColor, localContext))
    val textStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.detailScreenCampaignPeriodTextFont, localContext).setColor(textColor)
    val titleColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.detailScreenCampaignPeriodLabelTextColor, localContext))
    val titleStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.detailScreenCampaignPeriodLabelTextFont, localContext).setColor(titleColor)
    val bottomBorderColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.campaignDetailScreenSectionBottomBorderColor, localContext))

    // One formatter serves both dates, and Joda prints each DateTime in its own time zone.
    val formatter = DateTimeFormat.forPattern(dateFormat)

    Column(modifier = modifier) {
        // The padding sits only on this inner column, so the divider below spans the full width of
        // the outer column.
        Column(modifier = Modifier.padding(horizontal = 24.dp, vertical = 32.dp)) {
            StackHeaderIconTitle(R.drawable.ic_calendar_campaign, NDLocalization.translationFor("campaign_detail_period_title"), siteStyle)
            Spacer(Modifier.height(16.dp))
            // Top alignment keeps the label level with the first line of the date if the date text
            // wraps.
            Row(verticalAlignment = Alignment.Top) {
                Text(text = NDLocalization.translationFor("campaign_detail_period_start_title"), style = titleStyle)
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = formatter.print(start), style = textStyle)
            }
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.Top) {
                Text(text = NDLocalization.translationFor("campaign_detail_period_end_title"), style = titleStyle)
                Spacer(modifier = Modifier.width(4.dp))
                // Campaigns without an end date show a localized placeholder instead
                if (end != null) {
                    Text(text = formatter.print(end), style = textStyle)
                } else {
                    Text(text = NDLocalization.translationFor("campaign_detail_period_no_end_title"), style = textStyle)
                }
            }
        }

        // The divider's thickness comes from back-office configuration rather than a fixed dp
        // value.
        if (showBottomBorder) {
            Divider(color = bottomBorderColor, thickness = BackOfficeNonSuppliedConfig.instance.campaignDetailScreenSectionBottomBorderWeight)
        }
    }
}
