/*
 * Lays out one BuildButtonInput per input method model inside a column, with a HorizontalSpacer
 * above and below. Every button gets the same detail item, view model, style and shared
 * serverDateTime state. Through showBottomSheet, any button can open another sheet, and through
 * onDataRefresh it can ask the caller to reload.
 */
package com.evvorix.neodaysdk.components.stack.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.components.extensions.HorizontalSpacer
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.ui.screens.BuildButtonInput
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenViewModel
import com.evvorix.neodaysdk.features.servertime.ServerDateTime

/**
 * serverDateTime is a MutableState shared by all buttons, so a change to it recomposes every
 * button that reads it.
 */
@Composable
internal fun MultipleInputSheetContent(
    inputs: List<StackInputMethodModel>,
    stackDetailScreenViewModel: IStackDetailScreenViewModel,
    stackDetailItem: StackDetailItem,
    siteStyle: SiteStyle,
    serverDateTime: MutableState<ServerDateTime?>,
    showBottomSheet: (selectedBottomSheet: StackDetailBottomSheet) -> Unit,
    onDataRefresh: () -> Unit
) {
    // Height is capped at 500dp, lower than the 870dp cap in the consumed-by sheet, with a 100dp
    // minimum.
    Column(
        modifier = Modifier.heightIn(min = 100.dp, max = 500.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        HorizontalSpacer()
        // Buttons appear in list order; an empty inputs list leaves only the two spacers.
        inputs.forEach { inputMethodModel ->
            BuildButtonInput(
                inputMethodModel,
                stackDetailItem,
                stackDetailScreenViewModel,
                siteStyle,
                serverDateTime = serverDateTime,
                showBottomSheet = showBottomSheet,
                onDataRefresh = onDataRefresh
            )
        }
        HorizontalSpacer()
    }
}
