/*
 * Renders a stack campaign's subtitle in Compose as either a plain instruction or a start–end date
 * period, depending on the subtitle type. StackSubtitleTypeContent dispatches to
 * StackSubtitleInstruction or StackSubtitlePeriod, and each of them draws nothing when its data is
 * missing. The period variant prints both dates with the type's Joda pattern and inserts them into
 * a localized message template.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.stack.model.StackTemplate
import com.evvorix.neodaysdk.components.stack.ui.CampaignSubtitleType
import com.evvorix.neodaysdk.components.stdlib2.MessageFormatter

import org.joda.time.format.DateTimeFormat

@Composable
internal fun StackSubtitleTypeContent(
    stackTemplate: StackTemplate,
    subtitleType: CampaignSubtitleType,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    // A subtitle type other than Instruction or StartEndPeriod reaches the empty else branch and
    // renders nothing.
    when (subtitleType) {
        is CampaignSubtitleType.Instruction -> {
            StackSubtitleInstruction(stackTemplate, textStyle, modifier)
        }
        is CampaignSubtitleType.StartEndPeriod -> {
            StackSubtitlePeriod(stackTemplate, subtitleType, textStyle, modifier)
        }
        else -> {}
    }
}

@Composable
fun StackSubtitleInstruction(
    stackTemplate: StackTemplate,
    textStyle: TextStyle,
    modifier: Modifier
) {
    // A null or whitespace-only instruction emits no composable, so no empty Text is laid out.
    if (stackTemplate.instruction.isNullOrBlank()) return
    Text(
        text = stackTemplate.instruction,
        modifier = modifier,
        textAlign = TextAlign.Start,
        style = textStyle
    )
}

@Composable
fun StackSubtitlePeriod(
    stackTemplate: StackTemplate, type: CampaignSubtitleType.StartEndPeriod, textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    // Returns early if the schedule, visible, dateRange or either date is null, so a period
    // appears only when both ends of the range exist.
    val dateRange = stackTemplate.schedule?.visible?.dateRange ?: return
    val start = dateRange.startDate ?: return
    val end = dateRange.endDate ?: return
    // The Joda pattern comes from the subtitle type: with "dd.MM", a start of 5 March prints as
    // "05.03".
    val formatter = DateTimeFormat.forPattern(type.dateFormat)
    val startString = formatter.print(start)
    val endString = formatter.print(end)

    // The printed dates fill the startDate and endDate keys of the localized
    // campaign_subtitle_period_text template.
    val period = MessageFormatter.from(
        NDLocalization.translationFor("campaign_subtitle_period_text")
    ).put("startDate", startString)
        .put("endDate", endString)
        .format().toString()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The calendar icon is tinted to the text colour and followed by a 6 dp gap, and it
        // appears only when showIcon is set.
        if (type.showIcon) {
            Image(
                painter = painterResource(R.drawable.ic_calendar_campaign),
                contentDescription = "calendar icon",
                modifier = Modifier.size(12.dp),
                colorFilter = ColorFilter.tint(textStyle.color)
            )
            Spacer(modifier = Modifier.width(6.dp))
        }
        // A period too wide for one line is cut with an ellipsis.
        Text(
            text = period,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )
    }
}
