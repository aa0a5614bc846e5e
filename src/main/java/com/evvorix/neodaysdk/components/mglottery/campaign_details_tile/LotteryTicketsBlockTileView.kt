/*
 * Shows a campaign tile with a bordered ticket button that reports how many lottery entries the
 * user holds for the campaign's lottery, and opens the entries overview when tapped. canDisplay
 * gates the tile on the template having a lottery id. Display renders LotteryTicketsBlock, which
 * fetches entries through the shared LotteryViewModel into local Compose state; that state drives
 * a pluralized title. On tap it first pushes header and footer data into the view model, then
 * calls onClick and sends a deep link, so the overview screen finds that data already set. Content
 * draws the icon and title inside the button.
 */
package com.evvorix.neodaysdk.components.mglottery.campaign_details_tile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntries
import com.evvorix.neodaysdk.components.mglottery.viewmodel.LotteryViewModel
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.buttonShape
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.contents.views.CampaignTileView
import com.evvorix.neodaysdk.components.stdlib2.MessageFormatter
import com.evvorix.neodaysdk.features.campaigns.lotteryId
import com.evvorix.neodaysdk.features.deeplink.lotteryEntriesOverviewView

/**
 * lotteryViewModel is public and receives both the fetched entries and the header and footer data,
 * so the screen reached by the deep link can read them from the same instance.
 */
class LotteryTicketsBlockTileView(
    val lotteryViewModel: LotteryViewModel,
    private val stackDetailItem: StackDetailItem,
    private val siteStyle: SiteStyle,
    private val deepLinkHandler: ((DeepLink) -> Unit)?,
    private val onClick: (StackDetailItem) -> Unit,
) : CampaignTileView {
    /**
     * The tile is displayable only when the template carries a lottery id; LotteryTicketsBlock
     * checks the same condition again.
     */
    override fun canDisplay(): Boolean {
        return stackDetailItem.template.lotteryId != null
    }

    @Composable
    override fun Display() {
        LotteryTicketsBlock()
    }

    @Composable
    private fun LotteryTicketsBlock() {
        // If there is no lottery id, the composable returns before emitting any UI, so the tile
        // renders empty rather than failing.
        val lotteryId = stackDetailItem.template.lotteryId ?: return
        // Starts as null, so the button shows a count of 0 until the fetch completes; remember
        // keeps the value across recompositions.
        val lotteryEntries = remember {
            mutableStateOf<LotteryEntries?>(null)
        }
        val context = LocalContext.current

        val backgroundColor =
            Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.lotteryTicketsBlockContentBackgroundColor, context))
        val borderColor =
            Color(
                siteStyle.getColor(
                    BackOfficeNonSuppliedConfig.instance.lotteryTicketsBlockContentTicketBorderColor,
                    context
                )
            )
        val ticketTextColor =
            Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.lotteryTicketsBlockContentTicketTextColor, context))
        val ticketTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.lotteryTicketsBlockContentTicketTextFont, context)
            .setColor(ticketTextColor)

        val ticketIconColor =
            Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.lotteryTicketsBlockContentTicketIconTint, context))

        // Keyed on stackDetailItem, so the fetch runs once per item and runs again only when a
        // different item is passed in, not on every recomposition.
        LaunchedEffect(stackDetailItem) {
            lotteryViewModel.getLotteryEntries(lotteryId) {
                // On success the value is copied from the view model's own state rather than taken
                // from the result; on failure it is reset to null, which makes the title show 0.
                if (it.isSuccess) {
                    lotteryEntries.value = lotteryViewModel.lotteryEntries.value
                } else {
                    lotteryEntries.value = null
                }
            }
        }

        Row(
            Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(top = 40.dp, bottom = 40.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // A null entries object and a null entries list both count as 0. For example, three
            // entries give 3, which selects the plural form and fills "amount" with "3".
            val entriesCount = lotteryEntries.value?.entries?.size ?: 0
            // The plural form is chosen from the count first, and only then is the amount
            // placeholder substituted into that form.
            val title =
                MessageFormatter.from(NDLocalization.pluralTranslationFor("campaign_detail_blocks_lottery_ticket_entries", entriesCount)).put(
                    "amount",
                    entriesCount.toString()
                ).format().toString()

            Box(contentAlignment = Alignment.CenterStart) {
                // The minimum width of 112dp keeps short titles looking like a button;
                // contentColor is taken from the ticket text style so it matches the text colour.
                Surface(
                    color = backgroundColor,
                    shape = siteStyle.buttonShape,
                    border = BorderStroke(2.dp, borderColor),
                    contentColor = ticketTextStyle.color,
                    modifier = Modifier
                        .defaultMinSize(minWidth = 112.dp)
                        .clickable {
                            // The first image takes precedence over the thumbnail
                            var thumbnail = stackDetailItem.template.thumbnail
                            // The first image overrides the thumbnail. For example, a template
                            // with a thumbnail and two images uses images[0].
                            if (stackDetailItem.template.images.isNotEmpty()) {
                                thumbnail = stackDetailItem.template.images.first()
                            }

                            // The header is updated only when some picture exists; otherwise the
                            // view model keeps whatever header it already held.
                            if (thumbnail != null) {
                                lotteryViewModel.updateLotteryEntryHeader(
                                    stackDetailItem.template.title,
                                    thumbnail
                                )
                            }

                            // The footer colour is resolved at tap time from the current context,
                            // not captured from the earlier colour lookups.
                            val ticketBackground = Color(
                                siteStyle.getColor(
                                    BackOfficeNonSuppliedConfig.instance.lotteryEntryFooterColor,
                                    context
                                )
                            )
                            lotteryViewModel.updateLotteryEntryFooter(colorTint = ticketBackground)

                            val deepLink = DeepLink(
                                identifier = DeepLinkIdentifier.lotteryEntriesOverviewView,
                                data = mapOf(
                                    "lotteryId" to lotteryId,
                                ),
                            )
                            // onClick always runs, and before the deep link; when deepLinkHandler
                            // is null, only onClick takes effect.
                            onClick(stackDetailItem)
                            deepLinkHandler?.invoke(deepLink)
                        }
                ) {
                    Content(ticketsIconColor = ticketIconColor, ticketEntryTitle = title, textStyle = ticketTextStyle)
                }
            }
        }
    }

    /**
     * The ticket button's content: a tinted icon followed by the entries title.
     */
    @Composable
    private fun Content(ticketsIconColor: Color, ticketEntryTitle: String, textStyle: TextStyle) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Star,
                contentDescription = null,
                tint = ticketsIconColor,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = ticketEntryTitle, style = textStyle)
        }
    }
}
