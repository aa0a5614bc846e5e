/*
 * Shows a lottery's entries under a header supplied by the caller, or an empty-state view when the
 * view model's entry list is empty. Each time lotteryId changes, an effect asks the view model for
 * the entries and turns the optional listener's busy flag on and then off around that load. The
 * header title is a localized template filled in with the current entry count. One LazyListState
 * is shared by the entries list and by the check that shows an 8dp shadow strip once content
 * scrolls past the list's top padding.
 */
package com.evvorix.neodaysdk.components.mglottery.component.entries

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.evvorix.neodaysdk.components.mglottery.viewmodel.LotteryViewModel
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stdlib2.MessageFormatter
import com.evvorix.neodaysdk.features.components.NoDataView
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

@Composable
fun LotteryEntryScreen(
    lotteryId: String,
    lotteryViewModel: LotteryViewModel,
    siteStyle: SiteStyle,
    listener: SDKDataLoadingListener?,
    header: @Composable (String) -> Unit,
    modifier: Modifier = Modifier,
) {

    // The list state is created here so the shadow check can read the scroll position of the same
    // list it is passed to.
    val state = rememberLazyListState()
    val listTopSpace = 25.dp

    // scroll offset of the first visible item, used to decide when to show the drop shadow
    val firstItemOffset by remember {
        derivedStateOf {
            state.firstVisibleItemScrollOffset
        }
    }

    val density = LocalDensity.current
    // Converted to pixels because firstVisibleItemScrollOffset is measured in pixels; at density
    // 2.0, 25dp becomes 50px.
    val listTopSpaceInPx = with(density) {
        listTopSpace.toPx()
    }
    val dropShadowGradient = Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.2f), Color.Transparent))

    // load data whenever the lottery id changes
    LaunchedEffect(lotteryId) {
        listener?.isBusyLoading(true)
        // The busy flag is cleared only from this completion callback, so the listener stays busy
        // until the view model calls it.
        lotteryViewModel.getLotteryEntries(lotteryId) {
            listener?.isBusyLoading(false)
        }
    }

    // The ticketsCount placeholder takes the list size at composition time, so the title updates
    // whenever the list changes size.
    val headerTitle = MessageFormatter.from(NDLocalization.translationFor("lottery_entries_overview_title"))
        .put("ticketsCount", lotteryViewModel.lotteryEntryList.size.toString())
        .format().toString()

    Box (
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                header(headerTitle)
            }

            // An empty list shows NoDataView in place of the list.
            if (lotteryViewModel.lotteryEntryList.isNotEmpty()) {
                Surface(
                    color = Color.Transparent,
                    elevation = 0.dp
                ) {
                    // creating our drop shadow gradient box which will be visible when we scroll the list
                    if (state.firstVisibleItemIndex > 0 || firstItemOffset > listTopSpaceInPx) {
                        // Shown when the first item has scrolled out of view or its offset is past
                        // the top padding; with index 0 and a 60px offset against a 50px
                        // threshold, the strip appears.
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(8.dp)
                                .background(dropShadowGradient)
                                .zIndex(1f)
                        )
                    }
                    // Header and footer are force-unwrapped, so both must be non-null whenever the
                    // list has entries. The top padding reuses listTopSpace, which keeps it in
                    // step with the shadow threshold.
                    LotteryEntriesList(
                        lotteryViewModel.lotteryEntryHeader.value!!,
                        lotteryViewModel.lotteryEntryFooter.value!!,
                        lotteryViewModel.lotteryEntryList,
                        siteStyle,
                        state = state,
                        contentPadding = PaddingValues(
                            start = 20.dp,
                            top = listTopSpace,
                            end = 20.dp,
                            bottom = 37.dp
                        )
                    )
                }
            }

            else {
                // Title and body text come from localization keys used only for the empty state.
                NoDataView(
                    title = NDLocalization.translationFor("lottery_entries_overview_empty_title"),
                    content = NDLocalization.translationFor("lottery_entries_overview_empty_text"),
                    siteStyle = siteStyle,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
    }

}
