/*
 * Supplies the body of a bottom sheet by placing UppcSubmissionDialog inside a height-bounded
 * column and passing every parameter through unchanged. It holds no state of its own, so what
 * happens on close or refresh comes from the callbacks and view model the caller supplies.
 */
package com.evvorix.neodaysdk.components.stack.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.ui.component.dialog.UppcSubmissionDialog
import com.evvorix.neodaysdk.components.stack.viewmodel.CodeSubmissionViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

@Composable
internal fun UPPCInputSheetContent(
    campaignId: String,
    blockId: String,
    codeSubmissionViewModel: CodeSubmissionViewModel,
    onCloseButtonClick: () -> Unit,
    siteStyle: SiteStyle,
    dataLoadingListener: SDKDataLoadingListener?,
    onDataRefresh: () -> Unit
) {
    // The height range keeps the sheet at least 100 dp tall when the dialog is small and caps it
    // at 500 dp when the dialog is tall. This column adds no scrolling of its own.
    Column(
        modifier = Modifier.heightIn(min = 100.dp, max = 500.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        UppcSubmissionDialog(
            campaignId = campaignId,
            blockId = blockId,
            codeSubmissionViewModel = codeSubmissionViewModel,
            onCloseButtonClick = onCloseButtonClick,
            siteStyle = siteStyle,
            dataLoadingListener = dataLoadingListener,
            onDataRefresh = onDataRefresh
        )
    }
}
