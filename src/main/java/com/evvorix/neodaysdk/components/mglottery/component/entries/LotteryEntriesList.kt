/*
 * Shows lottery entries in a lazily composed, scrollable column, drawing each one with
 * LotteryEntryItem and the same shared header, footer and site style.
 */
package com.evvorix.neodaysdk.components.mglottery.component.entries

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntry
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntryFooter
import com.evvorix.neodaysdk.components.mglottery.model.LotteryEntryHeader
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

/**
 * A caller can pass its own LazyListState to read or drive the scroll position; otherwise one is
 * remembered here, and the default padding is 20dp on every side.
 */
@Composable
fun LotteryEntriesList(
    entryHeader: LotteryEntryHeader,
    entryFooter: LotteryEntryFooter,
    list: List<LotteryEntry>,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(20.dp)
) {
    LazyColumn(
        state = state,
        modifier = modifier,
        contentPadding = contentPadding
    ) {
        // Keying by entry.id keeps each item's state and scroll position with its entry when the
        // list changes; entry ids must be unique, since LazyColumn rejects duplicate keys.
        items(
            list,
            key = { entry -> entry.id }
        ){entry->
            LotteryEntryItem(
                entryHeader = entryHeader,
                entryFooter = entryFooter,
                lotteryEntry = entry,
                siteStyle = siteStyle
            )
        }
    }
}
