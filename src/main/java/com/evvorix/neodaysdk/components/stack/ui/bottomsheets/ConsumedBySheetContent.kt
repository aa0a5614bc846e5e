/*
 * Renders the bottom-sheet body for a consumed-by input. When the factory carries no
 * consumedByInputData, the body is only a 1dp box. Otherwise it wraps StackCurrencyPurchaseDialog
 * in a height-bounded column and passes the factory, view model, style and both callbacks straight
 * through.
 */
package com.evvorix.neodaysdk.components.stack.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ConsumedByInputMethodFactory
import com.evvorix.neodaysdk.components.stack.ui.component.dialog.StackCurrencyPurchaseDialog
import com.evvorix.neodaysdk.components.stack.viewmodel.StackTransactionViewModel

@Composable
internal fun ConsumedBySheetContent(
    input: ConsumedByInputMethodFactory,
    stackTransactionViewModel: StackTransactionViewModel,
    siteStyle: SiteStyle,
    onClickCloseButton: () -> Unit,
    onDataRefresh: () -> Unit
) {
        // A null consumedByInputData is the only case that skips the dialog, so the sheet body
        // becomes a near-empty 1dp box.
        if (input.consumedByInputData == null) {
            Box(Modifier.height(1.dp))
        } else {
            // Holds the dialog between 100dp and 870dp tall, aligned top-start.
            Column(
                modifier = Modifier.heightIn(min = 100.dp, max = 870.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The close and refresh callbacks reach the dialog unchanged, so the caller
                // decides what closing or refreshing does.
                StackCurrencyPurchaseDialog(
                    input,
                    stackTransactionViewModel,
                    siteStyle,
                    onClickCloseButton = onClickCloseButton,
                    onDataRefresh = onDataRefresh
                )
            }
        }
}
