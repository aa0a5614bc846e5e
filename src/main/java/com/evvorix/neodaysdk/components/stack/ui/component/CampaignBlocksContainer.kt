/*
 * Renders a stamp-card section for a stack detail item: a centered, wrapping row of image cells,
 * one per block definition, followed by a styled line giving the count of collected stamps. Colors
 * and fonts come from SiteStyle, looked up with keys held by BackOfficeNonSuppliedConfig.instance.
 * A stamp counts as collected when the first block matching a definition has a value equal to the
 * entry at the same index in blockValues. When the input method state is HandleIndividually, each
 * cell becomes tappable. A tap resolves the matching block's first input method to a factory-built
 * button view and hands that view's bottom sheet to openSheet.
 */
package com.evvorix.neodaysdk.components.stack.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.registry.InputMethodFactoryRegistry
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet
import com.evvorix.neodaysdk.components.stack.utils.InputMethodState
import com.evvorix.neodaysdk.components.stack.utils.InputMethodStateUtil
import com.evvorix.neodaysdk.components.stdlib2.MessageFormatter
import kotlin.math.ceil

/**
 * The caller decides how a sheet is shown; this composable only passes the sheet to openSheet.
 */
@Composable
fun CampaignBlocksContainer(
    stackDetailItem: StackDetailItem,
    siteStyle: SiteStyle,
    openSheet: (StackDetailBottomSheet) -> Unit
) {
    // With no instance the composable returns before emitting any UI, so nothing is drawn.
    val instance = stackDetailItem.instance ?: return

    val localContext = LocalContext.current

    // The value that getColor returns is wrapped in a Compose Color; the same conversion is used
    // for the text color below.
    val sectionBackgroundColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.blocksSectionBackgroundColor,
            localContext
        )
    )
    val sectionTextColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.blocksSectionEarnedTextColor,
            localContext
        )
    )
    // Both text styles take sectionTextColor, replacing any color the configured fonts carry.
    val earnedTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.blocksSectionEarnedTextFont,
        localContext
    ).setColor(sectionTextColor)
    val earnedSuffixTextStyle = siteStyle.getTextStyle(
        BackOfficeNonSuppliedConfig.instance.blocksSectionEarnedSuffixTextFont,
        localContext
    ).setColor(sectionTextColor)

    // Cells scale with screen width: on a 360dp-wide screen each cell is 360 / 6 = 60dp square.
    val itemSize = (LocalConfiguration.current.screenWidthDp.toFloat() / 6).dp
    val circleSize = (LocalConfiguration.current.screenWidthDp.toFloat() / 5).dp

    val blocks = instance.blocks
    // The state is computed once from all blocks and decides below whether cells react to taps.
    val inputMethodState = InputMethodStateUtil.getInputMethodState(blocks)
    // Maps each block's index to its non-null input methods. Blocks with an empty list get no
    // entry, so a later lookup returns null for them.
    val allInputMethods = blocks.withIndex().mapNotNull { (index, block) ->
        if (block.inputMethods.isNotEmpty()) index to block.inputMethods.filterNotNull() else null
    }.toMap()

    // The number of circles follows blockDefinitions, not blocks.
    val totalCircles = instance.blockDefinitions.size
    // Number of rows of five circles
    val numRows = ceil(totalCircles.toDouble() / 5)

    // Count collected stamps
    var collectedStamps = 0
    // blockValues is read at each definition's index, so it needs at least as many entries as
    // blockDefinitions. Example: definitions [a, b], values [1, 0], block a value 1, block b value
    // 2 gives 1 collected. Duplicate ids all match the same first block.
    instance.blockDefinitions.forEachIndexed { index, blockId ->
        val block = blocks.firstOrNull { it.blockId == blockId }
        val currentValue = instance.blockValues[index]
        // The stored value is converted with toInt before comparing. A definition with no matching
        // block is never counted.
        if (block != null && block.value ==
            currentValue.toInt()
        ) {
            collectedStamps++
        }
    }

    // Use MessageFormatter to fill {collectedStamps} and {totalStamps}
    val collectedText =
        MessageFormatter.from(NDLocalization.translationFor("campaign_detail_stamps_collected_text"))
            .put("collectedStamps", collectedStamps.toString())
            .put("totalStamps", totalCircles.toString())
            .format().toString()

    // Build span with custom styles
    val spannedText = buildAnnotatedString {
        // Only color, size, weight and family are copied from the text style, so its other
        // attributes do not reach the span.
        withStyle(
            SpanStyle(
                color = earnedTextStyle.color,
                fontSize = earnedTextStyle.fontSize,
                fontWeight = earnedTextStyle.fontWeight,
                fontFamily = earnedTextStyle.fontFamily
            )
        ) {
            append(collectedText)
        }
        // Suffix span
        withStyle(
            SpanStyle(
                color = earnedSuffixTextStyle.color,
                fontSize = earnedSuffixTextStyle.fontSize,
                fontWeight = earnedSuffixTextStyle.fontWeight,
                fontFamily = earnedSuffixTextStyle.fontFamily,
            )
        ) {
            // The space separates the count text from the suffix in the same line.
            append(" ")
            append(NDLocalization.translationFor("campaign_detail_stamps_collected_text_suffix"))
        }
    }

    // The background spans the full width behind both the cells and the text.
    Column(
        modifier = Modifier
            .background(sectionBackgroundColor)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // FlowRow wraps cells onto new rows as width runs out, centering each row with 8dp gaps.
        FlowRow(
            modifier = Modifier.padding(start = 30.dp, top = 24.dp, end = 22.dp),
            mainAxisSize = SizeMode.Expand,
            mainAxisAlignment = MainAxisAlignment.Center,
            mainAxisSpacing = 8.dp,
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = 8.dp
        ) {
            for (index in 0 until totalCircles) {
                // A missing image index yields an empty string, which is still passed to
                // CampaignBlockImage.
                val image = instance.blockImages.getOrNull(index)
                    ?: ""

                var boxModifier = Modifier.size(itemSize)
                // In any other state the cells stay non-clickable.
                if (inputMethodState is InputMethodState.HandleIndividually) {
                    boxModifier = boxModifier.then(
                        Modifier
                            .clickable
                            {
                                // The lookup uses the first block whose blockId matches this cell's
                                // definition. Only the first input method is used, and the sheet
                                // opens only if the factory, its button view and that view's bottom
                                // sheet are all non-null. Otherwise the tap does nothing.
                                val blockPosition = blocks.indexOfFirst { it.blockId == instance.blockDefinitions[index] }
                                // When no block matches, blockPosition is -1; the map has no such
                                // key, so the tap does nothing.
                                val rowInputMethods = allInputMethods[blockPosition]
                                if (rowInputMethods != null) {
                                    val firstNonNullItem = rowInputMethods.firstOrNull()
                                    if (firstNonNullItem != null) {
                                        // The registry singleton resolves a factory from the input
                                        // method; a null result ends the tap quietly.
                                        val factory = InputMethodFactoryRegistry.getInstance().getFactory(
                                            firstNonNullItem
                                        )
                                        if (factory != null) {
                                            val view = factory.makeButtonView()
                                            if (view != null) {
                                                val sheet = view.bottomSheet
                                                if (sheet != null) {
                                                    openSheet(sheet)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    )
                }

                // Each cell is an itemSize square, with the image placed at its top start.
                Box(
                    modifier = boxModifier,
                    contentAlignment = Alignment.TopStart
                )
                {

                    CampaignBlockImage(image)
                }
            }
        }
        // The count line sits centered below the cells, padded 14dp horizontally and 10dp
        // vertically.
        Text(
            text = spannedText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 14.dp,
                    vertical = 10.dp
                ),
            textAlign = TextAlign.Center,
        )
    }
}
