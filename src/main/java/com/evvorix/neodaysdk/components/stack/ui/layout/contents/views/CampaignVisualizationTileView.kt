/*
 * Shows a stack item's campaign visualization as a tile. canDisplay and View look up a
 * visualization factory in CampaignVisualizationFactoryRegistry by the template's visualisation
 * system name. View builds the pages from that factory once, shows them in a horizontal pager,
 * optionally puts a counter card above the pager, and adds a pagination indicator below it when
 * there is more than one page. The counter card fetches its number in the background and shows a
 * dash until the number arrives. AutoResizeText lowers its font size step by step until the text
 * fits, and keeps the text hidden until the size is settled.
 */
package com.evvorix.neodaysdk.components.stack.ui.layout.contents.views

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stack.model.CampaignCounter
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.layout.CampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.RequiresCampaignDetailInteractable
import com.evvorix.neodaysdk.components.stack.ui.layout.pagination.registry.CampaignPaginationFactoryRegistry
import com.evvorix.neodaysdk.components.stack.ui.layout.visualizations.registry.CampaignVisualizationFactoryRegistry
import com.evvorix.neodaysdk.components.stack.usecases.CampaignCounterNumberUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * interactableHandler may be null; it is only handed to factories that implement
 * RequiresCampaignDetailInteractable. campaignCounterNumberUseCase supplies the number shown in
 * the counter card.
 */
internal class CampaignVisualizationTileView(
    private val item: StackDetailItem,
    internal val siteStyle: SiteStyle,
    internal val campaignCounterNumberUseCase: CampaignCounterNumberUseCase,
    internal val interactableHandler: ((CampaignDetailInteractable) -> Unit)?
): CampaignTileView {

    /**
     * Returns false when the template has no visualisation system name or no factory is registered
     * under it. Otherwise the factory's canMakeViews decides, using the same lookup View performs,
     * so a true result means View will find a factory.
     */
    override fun canDisplay(): Boolean {
        val factoryRegistry = CampaignVisualizationFactoryRegistry.getInstance()

        val visualType = item.template.visualisation?.template?.systemName ?: return false
        val factory = factoryRegistry.get(visualType) ?: return false

        return factory.canMakeViews(item = item)
    }

    @Composable
    override fun Display() {
        // Recompose from scratch when the first or last instance changes
        key(item.instances.firstOrNull(), item.instances.lastOrNull()) {
            // Leaving and re-entering this key scope drops everything View remembers: the built
            // pages, the pager position and the loaded counter value. A change only to an instance
            // in the middle keeps them.
            View()
        }
    }

    /**
     * If the lookup fails, nothing is emitted.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun View() {
        val factoryRegistry = CampaignVisualizationFactoryRegistry.getInstance()

        val visualType = item.template.visualisation?.template?.systemName ?: return
        val factory = factoryRegistry.get(visualType) ?: return

        // The handler is assigned on every recomposition and before makeViews runs, so the views
        // built below can report interactions through it.
        if (factory is RequiresCampaignDetailInteractable) {
            factory.interactableHandler = interactableHandler
        }

        // makeViews runs only on the first composition inside the key scope, because remember has
        // no keys. Later changes to the item reach the pages only if the first or last instance
        // changes.
        val visualViews = remember { mutableStateOf(factory.makeViews(item = item)) }
        // An empty page list renders nothing at all, including no counter card and no pagination.
        if (visualViews.value.isEmpty()) { return }

        val pagerState = rememberPagerState(
            pageCount = { visualViews.value.size }
        )
        // currentIndex is a State that the pagination view reads, so only its readers recompose
        // when the pager settles on another page.
        val currentIndex = remember { derivedStateOf { pagerState.currentPage } }

        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the first counter is shown
            val campaignVisualCounter = item.campaignVisualizationData()?.counters?.firstOrNull()

            // The counter card is shown only when the visualization data has at least one counter.
            if (campaignVisualCounter != null) {
                CampaignVisualCounterView(
                    campaignId = item.stackId,
                    campaignCounter = campaignVisualCounter,
                    coroutineScope = coroutineScope
                )

                Spacer(modifier = Modifier.width(24.dp))
            }


            HorizontalPager(
                state = pagerState,
                // contentPadding should have horizontal padding only
                contentPadding = PaddingValues(
                    horizontal = 24.dp
                ),
                beyondViewportPageCount = pagerState.pageCount,
                pageSpacing =
                if (pagerState.pageCount > 1) 16.dp else 0.dp,
                verticalAlignment = Alignment.Top,
                userScrollEnabled = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) { page ->
                visualViews.value[page].Display(siteStyle = siteStyle, modifier = Modifier)
            }

            // show pagination only > 1
            if (pagerState.pageCount > 1) {

                // If there is no pagination type, or no pagination factory is registered under its
                // system name, the safe calls leave the pager without an indicator.
                val paginationTypeModel = item.campaignVisualizationData()?.paginationType

                if (paginationTypeModel != null) {
                    CampaignPaginationFactoryRegistry.getInstance()
                        .get(key = paginationTypeModel.systemName)
                        ?.makeView(
                            type = paginationTypeModel,
                            size = pagerState.pageCount,
                            currentIndex = currentIndex,
                            onClick = {
                                coroutineScope.launch {
                                    // The click handler is not a suspend function, so the animated
                                    // scroll is started in the scope remembered with this
                                    // composition. It is cancelled if View leaves the composition.
                                    pagerState.animateScrollToPage(page = it)
                                }
                            }
                        )
                        ?.Display(siteStyle = siteStyle, modifier = Modifier)
                }
            }
        }
    }

    /**
     * The counter text and the number share one colour, taken from counterTextColor, but use
     * different fonts from the back-office config. The button's colours and font come from a
     * ContainedButtonConfig built from the counter's settings.
     */
    @Composable
    private fun CampaignVisualCounterView(
        campaignId: String,
        campaignCounter: CampaignCounter,
        coroutineScope: CoroutineScope
    ) {
        val context = LocalContext.current

        val textBasedColor = Color(
            siteStyle.getColor(campaignCounter.counterTextColor, context)
        )

        val textStyle = siteStyle.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.campaignCounterTextFont, context
        ).setColor(textBasedColor)

        val numberStyle = siteStyle.getTextStyle(
            BackOfficeNonSuppliedConfig.instance.campaignCounterNumberFont, context
        ).setColor(textBasedColor)

        val buttonConfig = ContainedButtonConfig.makeWithSiteStyle(
            siteStyle = siteStyle,
            backgroundColorMode = campaignCounter.buttonBackgroundColor,
            textColorMode = campaignCounter.buttonTextColor,
            textFontMode = BackOfficeNonSuppliedConfig.instance.campaignCounterButtonTextFont
        )
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = buttonConfig.backgroundColor,
            disabledBackgroundColor = buttonConfig.disabledBackgroundColor,
        )

        val buttonTextStyle = buttonConfig.getTextStyle(true)

        // null means the number has not been loaded yet. CampaignVisualCounterContent receives the
        // State itself and shows the placeholder while it is null.
        val counterValue = remember { mutableStateOf<String?>(null) }

        fun getCount() {
            // A blank campaign id makes no request, so the placeholder stays for good.
            if (campaignId.isBlank()) return

            // The fetch runs on the IO dispatcher. Writing to the snapshot state from there
            // schedules a recomposition that shows the number.
            coroutineScope.launch(Dispatchers.IO) {
                try {
                    // getOrThrow turns a failed Result into an exception, which the catch below
                    // swallows.
                    counterValue.value = campaignCounterNumberUseCase.fetchCampaignCounterNumber(campaignId).getOrThrow()
                } catch (_: Exception) {
                    // the counter keeps its placeholder when loading fails
                }
            }
        }

        // Keyed on Unit, the fetch runs once each time this counter enters the composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            getCount()
        }

        val shape = RoundedCornerShape(campaignCounter.borderRadius.dp)

        val backgroundColor = Color(
            siteStyle.getColor(campaignCounter.backgroundColor, context)
        )
        val borderColor = Color(
            siteStyle.getColor(campaignCounter.strokeColor, context)
        )

        // padding comes before border in the chain, so the stroke is drawn inside the 24dp
        // horizontal inset rather than at the screen edge.
        Surface(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .border(
                    width = campaignCounter.strokeWidth.dp,
                    color = borderColor,
                    shape = RoundedCornerShape(
                        campaignCounter.borderRadius.dp
                    )
                ),
            shape = shape,
            color = backgroundColor
        ) {
            // Icon, count, counter text and the optional deep-link button, laid out in one row.
            CampaignVisualCounterContent(
                campaignCounter = campaignCounter,
                count = counterValue,
                counterNumberPlaceholder = "\u2013",
                campaignCounterNumberTextStyle = numberStyle,
                campaignCounterTextStyle = textStyle,
                view = this@CampaignVisualizationTileView,
                buttonConfig = buttonConfig,
                buttonColors = buttonColors,
                buttonTextStyle = buttonTextStyle
            ).Content()
        }
    }

    /**
     * The text is first laid out at range.max. Each layout that reports visual overflow lowers
     * fontSizeValue by range.step, which triggers another layout. drawWithContent skips drawing
     * until readyToDraw is true, so the interim sizes are never visible. The fontSize argument
     * takes precedence over any size inside style. readyToDraw is never reset, so later changes to
     * the text keep the size already chosen.
     */
    @Composable
    internal fun AutoResizeText(
        text: String,
        range: FontSizeRange,
        modifier: Modifier = Modifier,
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Ellipsis,
        maxLines: Int = Int.MAX_VALUE,
        style: TextStyle
    ) {
        // keep track of the resized font size and if we already drew the text on screen
        var fontSizeValue by remember { mutableFloatStateOf(range.max.value) }
        var readyToDraw by remember { mutableStateOf(false) }

        // draw the text on Canvas and use this scope to check for overflow (hasVisualOverflow)
        Text(
            text = text,
            modifier = modifier.drawWithContent {
                if (readyToDraw) drawContent()
            },
            fontSize = fontSizeValue.sp,
            textAlign = textAlign,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = { result ->
                if (result.hasVisualOverflow && !readyToDraw) {
                    // For example, with max 20sp, min 12sp and step 3sp, overflow at 20, 17 and 14
                    // gives 11. That is at or below the minimum, so the text is drawn at 12sp. If
                    // 17sp fits, drawing starts at 17sp.
                    val nextFontSizeValue = fontSizeValue - range.step.value
                    // Clamping to min ends the loop even if the text still overflows; overflow
                    // handling then applies at that size.
                    if (nextFontSizeValue <= range.min.value) {
                        fontSizeValue = range.min.value
                        readyToDraw = true
                    } else {
                        fontSizeValue = nextFontSizeValue
                    }
                } else {
                    // Once readyToDraw is set, later overflow reports do not shrink the text
                    // again.
                    readyToDraw = true
                }
            },
            style = style
        )
    }

    /**
     * The init checks guarantee a shrinking loop that terminates: min must be below max and step
     * must be positive. Breaking either throws IllegalArgumentException when the range is created.
     */
    internal data class FontSizeRange(val min: TextUnit, val max: TextUnit, val step: TextUnit = DEFAULT_TEXT_STEP) {
        init {
            require(min < max) { "min should be less than max, $this" }
            require(step.value > 0) { "step should be greater than 0, $this" }
        }
        companion object {
            /**
             * A 1sp step tries every whole-sp size between max and min.
             */
            private val DEFAULT_TEXT_STEP = 1.sp
        }
    }
}
