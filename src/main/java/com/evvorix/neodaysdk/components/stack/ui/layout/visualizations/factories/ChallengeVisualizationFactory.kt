/*
 * Builds stamp-card views for stack detail items whose visualization template has a matching
 * system name, producing one NeoDayView per stack instance with full instances placed after the
 * others. Each view shows the card's blocks as a wrapping grid of stamp images, an optional
 * progress badge overlapping the top edge, and an optional claim button. Item widths come from the
 * container's measured width, so the grid settles after the first layout pass. Block taps and
 * claims are not handled here: they become CampaignDetailInteractable events passed to
 * interactableHandler, and nothing happens while that handler is null. Styling is read from
 * template properties resolved through SiteStyle, falling back to transparent colors, zero radius
 * or empty text when a property is missing.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.factories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.model.ColorStyleMode
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stack.model.ChallengeCard
import com.evvorix.neodaysdk.components.stack.model.ChallengeCardState
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.model.StackInstance
import com.evvorix.neodaysdk.components.stack.model.visualization.CampaignVisualizationTemplate
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet
import com.evvorix.neodaysdk.components.stack.ui.component.CampaignBlockImage
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.RequiresCampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.CampaignVisualizationFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.registry.InputMethodFactoryRegistry
import com.evvorix.neodaysdk.components.stack.utils.InputMethodState
import com.evvorix.neodaysdk.components.stack.utils.InputMethodStateUtil
import com.evvorix.neodaysdk.views.NeoDayView

/**
 * Chooses and renders the challenge layout, and forwards user actions to whoever sets
 * interactableHandler.
 */
class ChallengeVisualizationFactory : CampaignVisualizationFactory, RequiresCampaignDetailInteractable {

    companion object {
        /**
         * Template system name that canMakeViews compares against; only templates with exactly
         * this name are rendered here.
         */
        const val systemName = "challenge-visualization-a"
    }

    /**
     * Starts as null. Both callbacks call it with ?.invoke, so events raised before a handler is
     * set are dropped silently.
     */
    override var interactableHandler: ((CampaignDetailInteractable) -> Unit)? = null

    /**
     * A missing visualization data or template makes the safe-call chain null, which never equals
     * systemName, so the result is false.
     */
    override fun canMakeViews(item: StackDetailItem): Boolean {
        return item.campaignVisualizationData()?.template?.systemName == systemName
    }

    override fun makeViews(item: StackDetailItem): List<NeoDayView> {
        // Returns an empty list when there is no template, and again when the name does not match,
        // so callers get no views rather than an error.
        val template = item.campaignVisualizationData()?.template ?: return listOf()
        if (!canMakeViews(item)) {
            return listOf()
        }

        // sortedBy on a Boolean puts false first, so instances that are not full come first; the
        // sort is stable, so each group keeps its original order. The ChallengeCard is created
        // inside the content lambda, when that lambda runs, not when makeViews runs.
        return item.instances
            .sortedBy { it.isFull }
            .map { instance ->
                NeoDayView { style, modifier ->
                    View(card = ChallengeCard(instance), template = template, style = style, modifier = modifier)
                }
            }
    }

    @Composable
    private fun View(
        card: ChallengeCard,
        template: CampaignVisualizationTemplate,
        style: SiteStyle,
        modifier: Modifier
    ) {
        // Both callbacks read interactableHandler only when they fire, so a handler set after
        // composition still receives the events.
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            StampsContainer(
                card = card,
                template = template,
                style = style,
                openSheet = { sheet ->
                    interactableHandler?.invoke(CampaignDetailInteractable.ShowBottomSheet(sheet))
                },
                onClaimStackInstance = { instance ->
                    interactableHandler?.invoke(CampaignDetailInteractable.ClaimStackInstance(instance))
                }
            )
        }
    }

    @Composable
    private fun StampsContainer(
        card: ChallengeCard,
        template: CampaignVisualizationTemplate,
        style: SiteStyle,
        openSheet: (sheet: StackDetailBottomSheet) -> Unit,
        onClaimStackInstance: (instance: StackInstance) -> Unit
    ) {
        val ctx = LocalContext.current
        // Used as both the horizontal and vertical gap in the grid, and subtracted from each
        // item's width.
        val spacing = 14.dp
        // The measured size, in pixels. It starts at zero, so totalWidth is 0.dp
        // until the first layout pass reports a size. The resulting state change then recomposes
        // with real item widths.
        var measuredSize by remember { mutableStateOf(IntSize.Zero) }
        val density = LocalDensity.current
        val totalWidth = with(density) { measuredSize.width.toDp() }
        // Background color is optional; without the property the container is transparent.
        val backgroundColorStyle = template.getPropertyAs("backgroundColor", ColorStyleMode::class.java)
        val backgroundColor = backgroundColorStyle?.let { Color(style.getColor(it, ctx)) } ?: Color.Transparent

        val backgroundBorderRadius = template.getProperty("backgroundBorderRadius")?.asInt ?: 0
        val showProgress = template.getProperty("showProgress")?.asBoolean ?: false

        // The extra 8dp of top padding with a progress badge leaves room for the badge, which the
        // negative column spacing below pulls down over this container.
        val paddingTop = if (showProgress) 32.dp else 24.dp

        // Claim button properties
        val claimButtonText = template.getProperty("claimButtonText")?.asString ?: ""
        val claimButtonTextColorStyle = template.getPropertyAs("claimButtonTextColor", ColorStyleMode::class.java)
        val claimButtonTextColor = claimButtonTextColorStyle?.let { Color(style.getColor(it, ctx)) } ?: Color.Transparent
        val claimButtonBackgroundColorStyle = template.getPropertyAs("claimButtonBackgroundColor", ColorStyleMode::class.java)
        val claimButtonBackgroundColor = claimButtonBackgroundColorStyle?.let { Color(style.getColor(it, ctx)) } ?: Color.Transparent
        val claimButtonBackgroundBorderRadius = template.getProperty("claimButtonBackgroundBorderRadius")?.asInt ?: 0

        // Disabled claim button colors come from the back-office config, not the template, and
        // apply whenever the card is not CLAIMABLE.
        val buttonBackground = Color(style.getColor(BackOfficeNonSuppliedConfig.instance.containedButtonDisabledBackgroundColor, ctx))
        val buttonTextColor = Color(style.getColor(BackOfficeNonSuppliedConfig.instance.containedButtonDisabledTextColor, ctx))
        val buttonTextStyle = style.getTextStyle(BackOfficeNonSuppliedConfig.instance.overviewItemClaimButtonTextFont, ctx)

        // Keyed by the block's position in the flattened row order, the same index used for
        // blockValues below. Blocks with no input methods get no entry, so tapping them does
        // nothing; null entries are removed.
        val allInputTypes = mutableMapOf<Int, List<StackInputMethodModel>>()
        card.blocksInRows.values.flatten().forEachIndexed { index, block ->
            if (block.inputMethods.isNotEmpty()) {
                allInputTypes[index] = block.inputMethods.filterNotNull()
            }
        }

        // One state is computed for all blocks together; only HandleIndividually makes the stamps
        // tappable.
        val inputMethodState = InputMethodStateUtil.getInputMethodState(ArrayList(card.blocksInRows.values.flatten()))

        // The -20dp spacing makes the background container start 20dp above the bottom of the
        // progress badge, so the badge overlaps its top edge.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy((-20).dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Progress text header
            if (showProgress) {
                ProgressText(card = card, template = template, style = style)
            }

            // Background container for blocks and claim button
            Column(
                modifier = Modifier
                    .background(backgroundColor, RoundedCornerShape(backgroundBorderRadius.dp))
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = paddingTop, end = 24.dp, bottom = 24.dp)
                    .onGloballyPositioned { coordinates ->
                        measuredSize = coordinates.size
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Flattened in the map's value order, which must match the order of
                // card.instance.blockValues because both are read by the same index.
                val blocksFlattened = card.blocksInRows.values.flatten()

                // Item width is the measured content width divided by the first row's size, minus
                // the spacing. For example, 1080px at density 3 gives 360.dp; with 4 blocks in the
                // first row each item is 90.dp - 14.dp = 76.dp, and 4 × 76 + 3 × 14 = 346.dp fits
                // in one line. With no rows at all, the column count falls back to 1.
                FlowRow(
                    modifier = Modifier,
                    mainAxisSize = SizeMode.Expand,
                    mainAxisAlignment = MainAxisAlignment.Center,
                    mainAxisSpacing = spacing,
                    crossAxisAlignment = FlowCrossAxisAlignment.Center,
                    crossAxisSpacing = spacing,
                    content = {
                        val columnsCount = (card.blocksInRows.values.firstOrNull()?.size ?: 1)
                        val itemWidth = (totalWidth / columnsCount) - spacing

                        blocksFlattened.forEachIndexed { index, block ->
                            val blockValue = card.instance.blockValues[index]
                            // A block counts as stamped when its own value equals the instance's
                            // value at the same position, after converting that value with toInt.
                            val isSelected = block.value == blockValue.toInt()

                            // Stamped blocks show their "default" image and others their
                            // "placeholder" image; a missing image of that type gives an empty
                            // URL.
                            val imageUrl = if (isSelected) {
                                block.images.firstOrNull { img -> img.type == "default" }?.url ?: ""
                            } else {
                                block.images.firstOrNull { img -> img.type == "placeholder" }?.url ?: ""
                            }

                            // Each stamp is a square of the computed item width, with its image
                            // pinned to the top-left corner.
                            Box(
                                modifier = Modifier
                                    .size(itemWidth)
                                    .then(
                                        if (inputMethodState is InputMethodState.HandleIndividually) {
                                            // When blocks are not handled individually, the plain
                                            // Modifier is used and the stamp ignores taps.
                                            Modifier.clickable {
                                                // Uses only the block's first input method. If there
                                                // is no entry for the index, no registered factory,
                                                // no button view or no bottom sheet, the tap does
                                                // nothing; otherwise the sheet goes to openSheet as
                                                // a ShowBottomSheet event.
                                                allInputTypes[index]?.firstOrNull()?.let { type ->
                                                    InputMethodFactoryRegistry.getInstance().getFactory(type)
                                                        ?.makeButtonView()?.bottomSheet?.let(openSheet)
                                                }
                                            }
                                        } else Modifier
                                    ),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Receives an empty string when the block has no image of the type
                                // chosen above.
                                CampaignBlockImage(imageUrl)
                            }
                        }
                    }
                )

                // Claim button
                if (card.canShowClaimButton()) {
                    // Enabled colors come from the template and disabled colors from the
                    // back-office config, so one button covers both states.
                    val claimButtonColors = androidx.compose.material.ButtonDefaults.buttonColors(
                        backgroundColor = claimButtonBackgroundColor,
                        contentColor = claimButtonTextColor,
                        disabledBackgroundColor = buttonBackground,
                        disabledContentColor = buttonTextColor
                    )
                    
                    // The button stays visible but disabled in any state other than CLAIMABLE, as
                    // long as canShowClaimButton allows it to be shown.
                    val enabled = card.state == ChallengeCardState.CLAIMABLE
                    val shape = RoundedCornerShape(claimButtonBackgroundBorderRadius.dp)

                    // Passes the card's instance upward; the claim itself is carried out by the
                    // interactableHandler as a ClaimStackInstance event.
                    Button(
                        onClick = {
                            onClaimStackInstance(card.instance)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .defaultMinSize(minWidth = androidx.compose.material.ButtonDefaults.MinWidth, minHeight = 27.dp),
                        enabled = enabled,
                        shape = shape,
                        colors = claimButtonColors
                    ) {
                        // The label is empty when the template has no claimButtonText.
                        Text(
                            text = claimButtonText,
                            style = buttonTextStyle
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws the centered badge that shows "collected/total" followed by the template's
     * progressText suffix. It computes the count from the same per-index block comparison that the
     * grid uses for its images.
     */
    @Composable
    private fun ProgressText(
        card: ChallengeCard,
        template: CampaignVisualizationTemplate,
        style: SiteStyle
    ) {
        val ctx = LocalContext.current
        val progressText = template.getProperty("progressText")?.asString ?: ""
        val progressTextColorStyle = template.getPropertyAs("progressTextColor", ColorStyleMode::class.java)
        val progressTextBackgroundColorStyle = template.getPropertyAs("progressTextBackgroundColor", ColorStyleMode::class.java)
        val progressTextBackgroundBorderRadius = template.getProperty("progressTextBackgroundBorderRadius")?.asInt ?: 0

        val progressTextColor = progressTextColorStyle?.let { Color(style.getColor(it, ctx)) } ?: Color.Transparent
        val progressTextBackgroundColor = progressTextBackgroundColorStyle?.let { Color(style.getColor(it, ctx)) } ?: Color.Transparent

        // Both fonts come from the back-office config, but the template's progress text color
        // replaces their color, or makes them transparent when the property is missing.
        val fontPrimary = style.getTextStyle(BackOfficeNonSuppliedConfig.instance.stampProgressTextFont, ctx).setColor(progressTextColor)
        val fontSecondary = style.getTextStyle(BackOfficeNonSuppliedConfig.instance.stampProgressSuffixTextFont, ctx).setColor(progressTextColor)

        // Calculate progress from current card state
        val collectedStamps = card.blocksInRows.values.flatten().zip(card.instance.blockValues)
            .count { (block, value) -> block.value == value.toInt() }
        // The total comes from blocksTotal, independently of how many block/value pairs are
        // compared above. zip stops at the shorter of the two lists.
        val totalStamps = card.blocksTotal
        
        // With three blocks of value 1, instance values 1, 0, 1 and a total of 3, collectedStamps
        // is 2 and the result is "2/3".
        val progressTextValue = com.evvorix.neodaysdk.components.stdlib2.MessageFormatter
            .from("{collectedStamps}/{totalStamps}")
            .put("collectedStamps", collectedStamps.toString())
            .put("totalStamps", totalStamps.toString())
            .format().toString()

        // zIndex(1f) draws the badge above its sibling container, which the -20dp spacing slides
        // underneath it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(1f),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .background(progressTextBackgroundColor, RoundedCornerShape(progressTextBackgroundBorderRadius.dp))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A new TextStyle copies only the color, size, weight and family from the
                // configured font, so other attributes of that style, such as letter spacing or
                // line height, are not applied.
                Text(
                    text = progressTextValue,
                    style = TextStyle(
                        color = fontPrimary.color,
                        fontSize = fontPrimary.fontSize,
                        fontWeight = fontPrimary.fontWeight,
                        fontFamily = fontPrimary.fontFamily
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The suffix comes from the template's progressText, 8dp after the count, in the
                // secondary font.
                Text(
                    text = progressText,
                    style = TextStyle(
                        color = fontSecondary.color,
                        fontSize = fontSecondary.fontSize,
                        fontWeight = fontSecondary.fontWeight,
                        fontFamily = fontSecondary.fontFamily
                    )
                )
            }
        }
    }
}
