/*
 * Wraps scrollToPreviousPage as a no-argument callback, binding the focus manager, coroutine scope
 * and pager state it needs.
 */
package com.evvorix.neodaysdk.components.upr.ui

import androidx.compose.ui.focus.FocusManager
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class UPRFlowPreviousPageAction(
    private val focusManager: FocusManager,
    private val pagerScope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        scrollToPreviousPage(focusManager, pagerScope, pagerState)
    }
}
