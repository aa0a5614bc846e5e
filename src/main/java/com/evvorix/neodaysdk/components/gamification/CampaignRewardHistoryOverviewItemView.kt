/*
 * Renders one card in a campaign reward history list: the prize thumbnail sits on the left and a
 * column with an optional claimable tag, the prize title and an "opened" date sits on the right.
 * All colours, fonts and the border width are read from BackOfficeNonSuppliedConfig.instance and
 * resolved through the passed SiteStyle on each composition. The public composable builds the card
 * and its styles and delegates the image to the private thumbnail composable. Only claimable items
 * react to clicks and draw a border.
 */
package com.evvorix.neodaysdk.components.gamification

import android.webkit.URLUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.HorizontalSpacer
import com.evvorix.neodaysdk.components.gamification.models.GamificationResult
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stdlib2.MediaType
import com.evvorix.neodaysdk.components.stdlib2.MediaTypeName
import com.evvorix.neodaysdk.components.stdlib2.MessageFormatter
import com.skydoves.landscapist.glide.GlideImage
import org.joda.time.format.DateTimeFormat

/**
 * Draws one history entry from a GamificationResult; dateFormat must be a Joda-Time pattern, and
 * onClick is only wired up when isClaimable is true.
 */
@Composable
fun CampaignRewardHistoryOverviewItemView(
    result: GamificationResult,
    isClaimable: Boolean,
    siteStyle: SiteStyle,
    dateFormat: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val titleColor = Color(siteStyle.getColor(
        BackOfficeNonSuppliedConfig.instance.campaignRewardHistoryItemTitleColor, context))
    val titleStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.campaignRewardHistoryItemTitleFont, context).setColor(titleColor)
    val dateOpenedColor = Color(siteStyle.getColor(
        BackOfficeNonSuppliedConfig.instance.campaignRewardHistoryItemDateOpenedColor, context))
    val dateOpenedStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.campaignRewardHistoryItemDateOpenedFont, context).setColor(dateOpenedColor)
    val backgroundColor = Color(siteStyle.getColor(
        BackOfficeNonSuppliedConfig.instance.campaignRewardHistoryItemBackgroundColor, context))
    val claimableBorderColor = Color(siteStyle.getColor(
        BackOfficeNonSuppliedConfig.instance.campaignRewardHistoryItemClaimableBorderColor, context))
    // The width is passed straight to border() without going through siteStyle, unlike the colours
    // around it.
    val claimableBorderWidth = BackOfficeNonSuppliedConfig.instance.campaignRewardHistoryItemClaimableBorderWidth
    val claimableTagBackgroundColor = Color(siteStyle.getColor(
        BackOfficeNonSuppliedConfig.instance.campaignRewardHistoryItemClaimableTagBackgroundColor, context))
    val claimableTagTextColor = Color(siteStyle.getColor(
        BackOfficeNonSuppliedConfig.instance.campaignRewardHistoryItemClaimableTagTextColor, context))
    val claimableTagStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.campaignRewardHistoryItemClaimableTagFont, context).setColor(claimableTagTextColor)

    // DateTimeFormat.forPattern throws IllegalArgumentException on an invalid pattern, so a bad
    // dateFormat fails the whole composition.
    val formatter = DateTimeFormat.forPattern(dateFormat)
    // The localized template receives the formatted creation date under the "date" key, so a
    // translation must use that placeholder name for the date to appear.
    val formattedDateOpened = MessageFormatter.from(NDLocalization.translationFor("campaign_reward_history_date_opened_text"))
        .put("date", formatter.print(result.dateCreated))
        .format().toString()

    val shape = RoundedCornerShape(16.dp)

    // Clipping comes first so that the click ripple and the border added below stay inside the
    // 16dp rounded corners.
    var modifierTmp = modifier.clip(shape)

    // For non-claimable items no clickable modifier is added, so taps do nothing and onClick is
    // never called.
    if (isClaimable) {
        modifierTmp = modifierTmp.then(Modifier.clickable {
            onClick()
        }.border(claimableBorderWidth, claimableBorderColor, shape))
    }

    Surface(
        modifier = modifierTmp,
        shape = shape,
        color = backgroundColor
    ) {
        val verticalAlignment = Alignment.CenterVertically

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = verticalAlignment,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            CampaignRewardHistoryOverviewItemViewThumbnail(
                media = result.prize.image,
                modifier = Modifier
                    .size(104.dp)
                    .clip(RoundedCornerShape(8.dp)),
                style = siteStyle
            )
            // The column gets the same 104dp height as the thumbnail, so the weighted spacers
            // below share out a fixed amount of free space.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(104.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // For a claimable item the tag row takes the top of the column and the only
                // weighted spacer is the one at the bottom, so the title and date sit just under
                // the tag.
                if (isClaimable) {
                    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                        // This weighted spacer fills the row's free width and pushes the tag to
                        // the end edge.
                        Spacer(Modifier.weight(1f))
                        Text(
                            text = NDLocalization.translationFor("campaign_reward_history_claimable_tag_text"),
                            modifier = Modifier
                                .clip(RoundedCornerShape(100))
                                .background(claimableTagBackgroundColor)
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = claimableTagStyle,
                        )
                    }
                } else {
                    // Together with the bottom spacer this splits the leftover height equally, so
                    // the title and date are vertically centred in the 104dp column.
                    Spacer(Modifier.weight(1f))
                }

                // A claimable item allows two title lines instead of three to leave room for the
                // tag above.
                Text(
                    text = result.prize.title,
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (isClaimable) 2 else 3,
                    style = titleStyle
                )

                HorizontalSpacer(4.dp)

                Text(text = formattedDateOpened,
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    style = dateOpenedStyle)
                // This is the bottom weighted spacer that the top branch relies on for top
                // alignment or centring.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * Shows the prize image from media.data.source over a configured background colour, or nothing at
 * all.
 */
@Composable
private fun CampaignRewardHistoryOverviewItemViewThumbnail(media: MediaType, modifier: Modifier = Modifier, style: SiteStyle) {
    val url = media.data.source
    val context = LocalContext.current
    val backgroundColor = Color(style.getColor(
        BackOfficeNonSuppliedConfig.instance.campaignRewardHistoryThumbnailBackgroundColor, context))

    // Only image media with a valid URL get a thumbnail
    if (media.type == MediaTypeName.IMAGE && url.isNotBlank() && URLUtil.isValidUrl(url)) {
        // When the condition fails nothing is emitted, so the 104dp size passed in is never
        // applied and the text column takes the whole row width.
        GlideImage(
            imageModel = url,
            modifier = modifier.background(backgroundColor),
        )
    }
}
