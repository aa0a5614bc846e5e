/*
 * Renders the action button for a stack item's consumed-by input method. It either runs a
 * self-contained ticket purchase or shows a plain button that passes clicks to the caller. In the
 * purchase flow, the button shows how many runs the loaded balance covers, and the balance is
 * loaded once when the button first enters composition. On tap, the code either shows a
 * not-enough-balance dialog or launches a purchase in the factory's coroutine scope, then reloads
 * the balance and asks the caller to refresh. A remembered Boolean state disables the button
 * between the tap and the reload. A nullable dialog-config state shows an alert and clears itself
 * when the alert is dismissed.
 */
package com.evvorix.neodaysdk.components.stack.ui.component.buttoninputview

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ConsumedByInputMethodFactory
import com.evvorix.neodaysdk.components.stack.model.ConsumedByInputData
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.StackInstanceState
import com.evvorix.neodaysdk.components.stack.purchasing.request.BuyTicketRequest

import kotlinx.coroutines.launch

@Composable
internal fun ConsumedByInputMethodView(
    input: ConsumedByInputMethodFactory,
    stackDetailItem: StackDetailItem,
    siteStyle: SiteStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onConfigured: (@Composable (isBusyLoading: Boolean) -> Unit)? = null,
    onDataRefresh: (() -> Unit)? = null
) {
    // The button can only be enabled when the item's instance state maps to ACTIVE. A missing
    // instance or a null state counts as inactive.
    val isActive = stackDetailItem.instance?.state?.let {
        StackInstanceState.from(it) == StackInstanceState.ACTIVE
    } ?: false
    val consumedByInputData = input.consumedByInputData
    val title: String = consumedByInputData?.buttonText ?: ""
    // Only the SIMPLE visualization type gets the built-in purchase flow. Any other type, or null
    // input data, falls back to the advanced variant, which uses the caller's onClick.
    if(consumedByInputData?.getVisualizationType() == ConsumedByInputData.ConsumedByVisualizationType.SIMPLE){
        ConsumedByInputMethodViewSimple(
            input = input,
            buttonTitle = title,
            isEnabled = isActive,
            siteStyle = siteStyle,
            onConfigured = onConfigured,
            onDataRefresh = onDataRefresh,
            modifier = modifier
        )
    }else{
        ConsumedByInputMethodViewAdvanced(
            buttonTitle = title,
            isEnabled = isActive,
            siteStyle = siteStyle,
            onClick = onClick,
            onConfigured = onConfigured,
            modifier = modifier
        )
    }
}

@Composable
private fun ConsumedByInputMethodViewSimple(
    input: ConsumedByInputMethodFactory,
    buttonTitle: String,
    isEnabled: Boolean,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier,
    onConfigured: (@Composable (isBusyLoading: Boolean) -> Unit)? = null,
    onDataRefresh: (() -> Unit)? = null
) {
    val consumedByInputData = input.consumedByInputData
    val stackId = consumedByInputData?.stackId
    val blockId = consumedByInputData?.blockId
    val consumedBy = consumedByInputData?.consumedBy
    // The balance is read from view-model state on each composition, and a null balance counts as
    // 0. With non-null data, a null balance therefore gives zero available runs and a disabled
    // button.
    val currentBalance = input.stackTransactionViewModel.currentBalance.value ?: 0L
    // Disabled while a purchase is running; set back to true once the balance is reloaded.
    val isBuyingTicketButtonEnable = remember { mutableStateOf(true) }
    val buttonTitleUpdated: String
    val isEnabledUpdated: Boolean
    val totalCost: Int?
    if(consumedByInputData != null){
        // totalCost is the price of one purchase: the cost per run multiplied by the maximum
        // number of runs.
        totalCost = consumedByInputData.valuePerRun * consumedByInputData.maxRuns
        // The divisor is totalCost/100 in integer division, raised to at least 1 so that costs
        // under 100 never divide by zero. Example: valuePerRun 50 and maxRuns 4 give 200, so the
        // divisor is 2, and a balance of 7 shows "(3)". With totalCost 60 the divisor becomes 1,
        // so the available runs equal the balance.
        val availableRuns = currentBalance/(totalCost/100).coerceAtLeast(1)
        val hasBalance = availableRuns > 0
        isEnabledUpdated = isEnabled && hasBalance
        buttonTitleUpdated = buttonTitle + " ($availableRuns)"

    }else{
        isEnabledUpdated = isEnabled
        buttonTitleUpdated = buttonTitle
        totalCost = null
    }
    val context = LocalContext.current
    val errorTitle = NDLocalization.translationFor("generic_error_title")
    val errorMsg = NDLocalization.translationFor("generic_error_text")
    val errorNotEnoughBalance = NDLocalization.translationFor("error_purchase_ticket_balance_not_enough")
    val alertDialogConfig = remember {
        mutableStateOf<BasicAlertDialogConfig?>(null)
    }
    // The alert is composed whenever a config is set. Dismissing it resets the state to null,
    // which removes the alert.
    alertDialogConfig.value?.let { BasicAlertDialog(it) }
    // Keyed on Unit, this effect runs once each time the view enters composition. Recomposition
    // does not reload the balance.
    LaunchedEffect(Unit) {
        getBalance(stackId,blockId,input,isBuyingTicketButtonEnable)
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The button needs both an active item with enough balance and no purchase in progress.
        // The click clears the in-progress flag before the purchase logic runs.
        ContainedButton(
            text = buttonTitleUpdated,
            onClick = {
                isBuyingTicketButtonEnable.value = false
                onTapBuyButton(
                    totalCost,
                    input,
                    errorTitle,
                    errorNotEnoughBalance,
                    context,
                    siteStyle,
                    alertDialogConfig,
                    stackId,
                    blockId,
                    consumedBy,
                    onDataRefresh,
                    errorMsg,
                    isBuyingTicketButtonEnable
                )
            },
            enabled = isEnabledUpdated && isBuyingTicketButtonEnable.value,
            config = ContainedButtonConfig.makeWithSiteStyle(siteStyle, BackOfficeNonSuppliedConfig.instance.stackCurrencyPurchaseContainedButtonBackgroundColor),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal =  16.dp,vertical = 8.dp),
        )
    }
    // Reports isBusyLoading as true to the caller on every composition of this view.
    onConfigured?.let {
        it(true)
    }
}

/**
 * This variant has no balance or purchase logic. Its enabled state comes only from the active
 * check, and clicks go straight to the caller.
 */
@Composable
private fun ConsumedByInputMethodViewAdvanced(
    buttonTitle: String,
    isEnabled: Boolean,
    siteStyle: SiteStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onConfigured: (@Composable (isBusyLoading: Boolean) -> Unit)? = null
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center,
    ) {
        ContainedButton(
            text = buttonTitle,
            onClick = { onClick() },
            enabled = isEnabled,
            config = ContainedButtonConfig.makeWithSiteStyle(siteStyle, BackOfficeNonSuppliedConfig.instance.stackCurrencyPurchaseContainedButtonBackgroundColor),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal =  16.dp,vertical = 8.dp),
        )
    }
    onConfigured?.let {
        it(true)
    }
}

/**
 * Does nothing when either id is null or blank, which leaves the button flag unchanged. Otherwise
 * it marks the listener busy and requests the balance. The button is re-enabled as soon as the
 * request call returns, while the completion callback only clears the busy flag.
 */
private fun getBalance(
    stackId: String?,
    blockId: String?,
    input: ConsumedByInputMethodFactory,
    isBuyingTicketButtonEnable: MutableState<Boolean>
) {
    if (!stackId.isNullOrBlank() && !blockId.isNullOrBlank() ) {
        input.dataLoadingListener.value?.isBusyLoading(true)
        input.stackTransactionViewModel.getBalance(
            stackId!!,
            blockId!!
        ){
            input.dataLoadingListener.value?.isBusyLoading(false)
        }
        isBuyingTicketButtonEnable.value = true
    }
}

/**
 * The balance check compares against totalCost/100 in integer division. Example: a totalCost of
 * 250 needs a balance of at least 2. When totalCost is null, the check is skipped and the purchase
 * path is taken.
 */
private fun onTapBuyButton(
    totalCost: Int?,
    input: ConsumedByInputMethodFactory,
    errorTitle: String,
    errorNotEnoughBalance: String,
    context: Context,
    siteStyle: SiteStyle,
    alertDialogConfig: MutableState<BasicAlertDialogConfig?>,
    stackId: String?,
    blockId: String?,
    consumedBy: String?,
    onDataRefresh: (() -> Unit)?,
    errorMsg: String,
    isBuyingTicketButtonEnable: MutableState<Boolean>
) {
    val currentBalance = input.stackTransactionViewModel.currentBalance.value ?: 0L
    if (totalCost != null && currentBalance < totalCost/100) {
        alertDialogConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
            title = errorTitle,
            content = errorNotEnoughBalance,
            context = context,
            siteStyle = siteStyle,
            onDismissRequest = { alertDialogConfig.value = null }
        )
    } else {
        input.dataLoadingListener.value?.isBusyLoading(true)
        // The purchase runs in the factory's coroutine scope. getOrThrow turns a failed Result
        // into an exception, so a failed result and a thrown error both reach the same catch
        // block.
        input.scope.launch {
            val req = BuyTicketRequest(
                consumptionValue = totalCost!!,
                stackId = stackId,
                blockId = blockId,
                consumedBy = consumedBy
            )
            try {
                input.consumedByUseCase.execute(req).getOrThrow()
                // After a successful purchase, the balance is reloaded, which re-enables the
                // button. The caller is then asked to refresh its data.
                getBalance(stackId,blockId,input,isBuyingTicketButtonEnable)
                onDataRefresh?.invoke()
            } catch (e: Exception) {
                // On failure, the button is re-enabled so the user can retry, and the generic
                // error text is shown instead of the balance message.
                isBuyingTicketButtonEnable.value = true
                alertDialogConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
                    title = errorTitle,
                    content = errorMsg,
                    context = context,
                    siteStyle = siteStyle,
                    onDismissRequest = { alertDialogConfig.value = null }
                )
            } finally {
                // Clears the busy indicator after both success and failure.
                input.dataLoadingListener.value?.isBusyLoading(false)
            }
        }
    }
}
