/*
 * Draws one lottery entry as a fixed-height card. A wide left panel shows a background image, a
 * bottom gradient, the title and the received time, and a narrow tinted tail on the right holds
 * the entry value turned to read upward. Sizes, font and colour keys, the gradient colour and the
 * date pattern come from the shared BackOfficeNonSuppliedConfig instance and are resolved through
 * SiteStyle with the local Context. The card is two Rows layered in a Surface: the first lays out
 * the panel and the tail, and the second places the rotated value over the tail. The private
 * vertical() modifier swaps the measured size so the rotated row takes up the tail's footprint.
 */
package com.evvorix.neodaysdk.components.mglottery.component.entries

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.mglottery.component.shape.lotteryEntryShapeLeft
import com.evvorix.neodaysdk.components.mglottery.component.shape.lotteryEntryShapeRight
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntry
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntryFooter
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntryHeader
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.skydoves.landscapist.glide.GlideImage

/**
 * Takes the title and background image from entryHeader, the tail tint from entryFooter, and the
 * value and received time from lotteryEntry; nothing is remembered, so the styles and the gradient
 * are rebuilt on each recomposition.
 */
@Composable
fun LotteryEntryItem(
    entryHeader: LotteryEntryHeader,
    entryFooter: LotteryEntryFooter,
    lotteryEntry: LotteryEntry,
    siteStyle : SiteStyle,
    modifier: Modifier = Modifier,
) {
    // SiteStyle needs the Context to turn font and colour keys into a TextStyle and a colour
    // value.
    val context = LocalContext.current

    // Every size, font and colour key, the gradient colour and the date pattern used below are
    // read from this one shared instance.
    val backOfficeNonSuppliedConfig = BackOfficeNonSuppliedConfig.instance

    // itemHeight is the item height and the rotated row's unturned width. tailWidth is the tail
    // width and the rotated row's unturned height, so both must stay in step.
    val itemHeight = backOfficeNonSuppliedConfig.lotteryEntryItemHeight
    val tailWidth = backOfficeNonSuppliedConfig.lotteryEntryItemEndTailWidth

    // Transparent over the top half, then fading to the configured colour at 80% opacity at the
    // bottom edge, which darkens the strip where the title and time sit.
    val lotteryEntryEndGradient = Brush.verticalGradient(
        0.5f to Color.Transparent,
        1f to backOfficeNonSuppliedConfig.lotteryEntryEndGradientColor.copy(alpha = 0.8f)
    )

    // Each style takes its font from SiteStyle, then setColor replaces its colour with the
    // configured colour key; the time and value styles repeat the same two steps.
    val headerTextStyle = siteStyle.getTextStyle(backOfficeNonSuppliedConfig.lotteryEntryHeaderFont, context)
        .setColor(Color(siteStyle.getColor(backOfficeNonSuppliedConfig.lotteryEntryHeaderColor, context)))


    val receivedAtTextStyle = siteStyle.getTextStyle(backOfficeNonSuppliedConfig.lotteryEntryReceivedFont, context)
        .setColor(Color(siteStyle.getColor(backOfficeNonSuppliedConfig.lotteryEntryReceivedColor, context)))


    val lotteryEntryValueStyle = siteStyle.getTextStyle(backOfficeNonSuppliedConfig.lotteryEntryNumberFont, context)
        .setColor(Color(siteStyle.getColor(backOfficeNonSuppliedConfig.lotteryEntryNumberColor, context)))


    // The fixed height is chained before the caller's modifier, so a height passed by the caller
    // cannot override itemHeight.
    Surface(
        modifier = Modifier
            .height(itemHeight)
            .then(modifier)
    ) {
        Row(
            modifier = Modifier
                .padding(4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            // weight(1f) gives the panel all the width the tail leaves, and the shadow uses the
            // left shape so it follows the panel's outline.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .shadow(
                        elevation = 2.dp,
                        shape = lotteryEntryShapeLeft
                    )
                ,
                contentAlignment = Alignment.TopStart
            ){
                // Children draw in order (image, then gradient, then text), so the text lands on
                // top of the darkened bottom.
                GlideImage(
                    imageModel = entryHeader.backgroundImage,
                    modifier = Modifier
                        .matchParentSize()
                        .clip(lotteryEntryShapeLeft)
                )
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(lotteryEntryEndGradient)
                )

                // The 7 dp bottom padding keeps the time off the panel's lower edge.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 14.dp, end = 0.dp, top = 0.dp, bottom = 7.dp)
                    ,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Takes all free height, pushing the title and time to the bottom of the
                    // panel.
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = entryHeader.title,
                        style =  headerTextStyle,
                    )

                    // Formatted with the configured date-time pattern.
                    Text(
                        text = lotteryEntry.receivedAt.toString(backOfficeNonSuppliedConfig.lotteryEntryDateTimeFormat),
                        style =  receivedAtTextStyle
                    )

                }

            }

            // Fixed at tailWidth so the rotated value row, which is tailWidth across, lines up
            // with it; this box only paints the footer tint, and the value is drawn by the second
            // Row.
            Box(
                modifier = Modifier
                    .width(tailWidth)
                    .fillMaxHeight()
                    .shadow(
                        elevation = 2.dp,
                        shape = lotteryEntryShapeRight
                    )
                    .background(color = entryFooter.colorTint)
            )

        }
        // Surface stacks this Row on top of the first one, across the full width.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Pushes the rotated row to the right end, over the tail.
            Spacer(modifier = Modifier.weight(1f))

            // The Row is measured itemHeight wide and tailWidth tall. vertical() makes it take up
            // tailWidth × itemHeight, the size of the tail box, and rotate(-90f) turns it about its
            // centre so the text reads upward inside the tail.
            Row(
                modifier = Modifier
                    .vertical()
                    .rotate(-90f)
                    .height(tailWidth)
                    .width(itemHeight)
                    .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 4.dp)
                ,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Matching spacers on both sides centre the value along the tail's length, which
                // after rotation is its height.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = lotteryEntry.value,
                    modifier = Modifier
                        .padding(4.dp)
                    ,
                    textAlign = TextAlign.Center,
                    style =  lotteryEntryValueStyle
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Reports the child's height as its width and its width as its height, then shifts the child so
 * its centre matches the swapped box, and rotate turns it into place. With itemHeight 100 px and
 * tailWidth 40 px, the child is 100×40 and the reported size is 40×100. The offsets are x = -(50 -
 * 20) = -30 and y = -(20 - 50) = 30, which put the child's centre at (20, 50), the centre of the
 * 40×100 box.
 */
@SuppressLint("ModifierFactoryExtensionFunction")
private fun Modifier.vertical() =
    layout { measurable, constraints ->
        // Measure the composable
        val placeable = measurable.measure(constraints)

        // Swap width and height so the rotated content takes its turned size
        layout(placeable.height, placeable.width) {
            // Where the composable gets placed
            placeable.place(
                x = -(placeable.width / 2 - placeable.height / 2),
                y = -(placeable.height / 2 - placeable.width / 2)
            )
        }
    }
