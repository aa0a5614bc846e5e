/*
 * Shows a dialog for buying one or more units of a stack item with the user's currency balance.
 * Item data comes from `input.consumedByInputData`, colours and fonts from `siteStyle` through
 * `BackOfficeNonSuppliedConfig`, and the balance from `stackTransactionViewModel.currentBalance`.
 * On first composition a `LaunchedEffect` calls `getBalance`, which asks the view model to reload
 * the balance. Tapping the buy button disables it and calls `onTapBuyButton`. That function either
 * shows an alert through the shared `alert` state or launches the purchase on `input.scope`, then
 * reloads the balance, refreshes the caller's data and closes. The shared state is
 * `isBuyingButtonEnable`, the `selectedConsume` index and `alert`.
 */
package com.evvorix.neodaysdk.components.stack.ui.component.dialog

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.ConfigurationCompat

import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconOutlinedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedDropdownField
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedDropdownFieldConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextFieldColors
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.inputShape
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ConsumedByInputMethodFactory
import com.evvorix.neodaysdk.components.stack.purchasing.request.BuyTicketRequest
import com.evvorix.neodaysdk.components.stack.ui.component.dialog.util.CalculateTicket
import com.evvorix.neodaysdk.components.stack.usecases.GetBalanceUseCase
import com.evvorix.neodaysdk.components.stack.viewmodel.StackTransactionViewModel

import java.text.NumberFormat
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Composable body of the purchase dialog. `onClickCloseButton` is used both by the close icon and
 * after a successful purchase, `onDataRefresh` runs only after a successful purchase, and
 * `bottomPadding` is the gap below the button row.
 */
@Composable
internal fun StackCurrencyPurchaseDialog(
    input: ConsumedByInputMethodFactory,
    stackTransactionViewModel: StackTransactionViewModel,
    siteStyle: SiteStyle,
    bottomPadding: Dp = 40.dp,
    onClickCloseButton: () -> Unit,
    onDataRefresh: () -> Unit,
) {
    val context = LocalContext.current
    // `errorTitle` is shared by both alerts. `errorNotEnoughBalance` is shown when the balance
    // check fails, and `errorMsg` when the purchase request throws.
    val errorTitle = NDLocalization.translationFor("generic_error_title")
    val errorMsg = NDLocalization.translationFor("generic_error_text")
    val errorNotEnoughBalance = NDLocalization.translationFor("error_purchase_ticket_balance_not_enough")

    // Guards against repeated buy taps: the buy button's `onClick` sets it to false before
    // anything else, and `getBalance` sets it back to true after it has started a balance reload.
    val isBuyingButtonEnable = remember { mutableStateOf(true) }

    // Basic colors and styles
    val closeButtonBackgroundColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.stackCurrencyPurchaseCloseButtonBackgroundColor,
            context
        )
    )
    val fieldsBackgroundColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.stackCurrencyPurchaseFieldBackgroundColor,
            context
        )
    )
    val borderColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.stackCurrencyPurchaseBorderColor,
            context
        )
    )
    val titleColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.stackCurrencyPurchaseTitleTextColor,
            context
        )
    )
    val titleStyle = siteStyle
        .getTextStyle(
            BackOfficeNonSuppliedConfig.instance.stackCurrencyPurchaseTitleTextFont,
            context
        )
        .setColor(titleColor)
    val fieldsTitleColor = Color(
        siteStyle.getColor(
            BackOfficeNonSuppliedConfig.instance.stackCurrencyPurchaseContentTextColor,
            context
        )
    )
    val fieldsTitleStyle = siteStyle
        .getTextStyle(
            BackOfficeNonSuppliedConfig.instance.stackCurrencyPurchaseContentTextFont,
            context
        )
        .setColor(fieldsTitleColor)
    val fieldsContentStyle = siteStyle
        .getTextStyle(
            BackOfficeNonSuppliedConfig.instance.stackTransactionValueTextFont,
            context
        )
        .setColor(fieldsTitleColor)

    // Data
    val inputData = input.consumedByInputData
    // A missing `inputData` gives a blank title, which hides the header, and a price of 0. It also
    // gives `maxConsumes` of 1, which hides the quantity dropdown.
    val title = inputData?.title ?: ""
    val pricePerConsume: Int = inputData?.valuePerRun ?: 0
    val maxConsumes = inputData?.maxRuns ?: 1
    val buttonTitle = inputData?.buttonText ?: ""
    val priceTitle = inputData?.titleOfValue ?: ""
    val stackId = inputData?.stackId
    val blockId = inputData?.blockId
    val consumedBy = inputData?.consumedBy


    // Calculated data
    val sdkBalance = stackTransactionViewModel.currentBalance.value ?: 0L
    // Holds an index into `quantityOptions`, not a quantity: index 0 means one unit, index 2 means
    // three.
    val selectedConsume = remember { mutableIntStateOf(0) }
    // Uses the first locale of the current configuration, or `Locale.ROOT` when none can be read,
    // for both number formats below.
    val locale: Locale =
        context.resources?.configuration?.let { ConfigurationCompat.getLocales(it).get(0) } ?: Locale.ROOT
    val priceLabel =
        NumberFormat.getNumberInstance(locale).format(pricePerConsume / 100)
    val balanceString =
        GetBalanceUseCase.convertToLocalizedString(sdkBalance, locale)
    // The result is the upper end of the quantity range offered in the dropdown and used in
    // `onTapBuyButton`.
    val maxBuyQuantity = CalculateTicket.calculateMaxTickets(
        balance = sdkBalance,
        ticketPrice = pricePerConsume,
        maxPurchaseLimit = maxConsumes
    )
    // Builds the choices 1 through `maxBuyQuantity`, so 3 gives [1, 2, 3]. The array is empty when
    // `maxBuyQuantity` is below 1.
    val quantityOptions = (1..maxBuyQuantity).toList().toIntArray()
    // This static enablement is combined with `isBuyingButtonEnable` on the button itself, so both
    // must be true for it to accept taps.
    val isButtonEnable = CalculateTicket.isButtonEnabled(
        currentBalance = sdkBalance,
        selections = quantityOptions,
        ticketCost = pricePerConsume
    )

    val borderStroke = BorderStroke(1.dp, borderColor)

    // Alert
    val alert = remember { mutableStateOf<BasicAlertDialogConfig?>(null) }
    // The alert is drawn whenever `alert` holds a config. Each config's `onDismissRequest` sets it
    // back to null, which removes it on the next recomposition.
    alert.value?.let { BasicAlertDialog(config = it) }

    //Effects
    LaunchedEffect(Unit) {
        // With the `Unit` key the balance reload runs once each time the dialog enters
        // composition, not on every recomposition.
        getBalance(stackId, blockId, input, stackTransactionViewModel, isBuyingButtonEnable)
    }


    // The `Box` lets the close button overlay the top end of the content column.
    Box {
        Column(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(56.dp))

            // The title and its spacer are only laid out when the title has visible text.
            if (title.isNotBlank()) {
                Text(
                    text = title,
                    style = titleStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 14,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Both fields get equal width through `weight(1f)`. Bottom alignment keeps the value
            // boxes level when the labels wrap to different line counts.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                CurrencyField(
                    modifier = Modifier.weight(1f),
                    label = NDLocalization.translationFor("purchase_inputmethod_balance_title"),
                    value = balanceString,
                    labelTextStyle = fieldsTitleStyle,
                    valueTextStyle = fieldsContentStyle,
                    border = borderStroke,
                    backgroundColor = fieldsBackgroundColor,
                    shape = siteStyle.inputShape
                )
                Spacer(modifier = Modifier.width(16.dp))
                CurrencyField(
                    modifier = Modifier.weight(1f),
                    label = priceTitle,
                    value = priceLabel,
                    labelTextStyle = fieldsTitleStyle,
                    valueTextStyle = fieldsContentStyle,
                    border = borderStroke,
                    backgroundColor = fieldsBackgroundColor,
                    shape = siteStyle.inputShape
                )

            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The dropdown appears only when more than one unit may be bought. Otherwise
                // `selectedConsume` stays at 0 and the first option is used.
                if (maxConsumes > 1) {
                    val options = quantityOptions.map { it.toString() }

                    RoundedDropdownField(
                        label = null,
                        selectedIndex = selectedConsume.intValue,
                        options = options,
                        onValueChanged = { selectedConsume.intValue = it },
                        config = RoundedDropdownFieldConfig.makeWithSiteStyle(siteStyle).apply {
                            valueTextStyle = fieldsContentStyle
                            // `colors` still holds the site-style defaults while this call's
                            // arguments are evaluated. The focused and error border colours
                            // therefore carry over, and only the text, background and unfocused
                            // border change.
                            colors = RoundedOutlinedTextFieldColors.defaults(
                                textColor = fieldsTitleColor,
                                backgroundColor = fieldsBackgroundColor,
                                unfocusedBorderColor = borderColor,
                                focusedBorderColor = colors.focusedBorderColor,
                                errorBorderColor = colors.errorBorderColor
                            )
                        },
                        modifier = Modifier.fillMaxWidth(0.27f)
                    )

                    Spacer(modifier = Modifier.width(8.dp))
                }

                // On tap the button disables itself first, so a second tap cannot start another
                // purchase while this one is being handled.
                ContainedButton(
                    text = buttonTitle,
                    onClick = {
                        isBuyingButtonEnable.value = false

                        onTapBuyButton(
                            quantityOptions = quantityOptions,
                            pricePerTicket = pricePerConsume,
                            availabitityOfTicket = maxConsumes,
                            userBalance = sdkBalance,
                            errorTitle = errorTitle,
                            errorMsg = errorNotEnoughBalance,
                            context = context,
                            siteStyle = siteStyle,
                            input = input,
                            selectedTicket = selectedConsume,
                            alert = alert,
                            stackId = stackId,
                            blockId = blockId,
                            consumedBy = consumedBy,
                            onDataRefresh = onDataRefresh,
                            onClose = onClickCloseButton,
                            errorGenericMsg = errorMsg,
                            stackTransactionViewModel = stackTransactionViewModel,
                            isBuyingButtonEnable = isBuyingButtonEnable
                        )
                    },
                    modifier = Modifier
                        .weight(3f, true),
                    enabled = isButtonEnable && isBuyingButtonEnable.value,
                    config = ContainedButtonConfig.makeWithSiteStyle(
                        siteStyle = siteStyle,
                        backgroundColorMode = BackOfficeNonSuppliedConfig.instance.stackCurrencyPurchaseContainedButtonBackgroundColor
                    )
                )
            }
            Spacer(
                modifier = Modifier.height(bottomPadding)
            )
        }
        // Aligned to the top end of the `Box` with an 8dp inset, drawn over the column.
        CircleIconOutlinedButton(
            onClick = { onClickCloseButton() },
            config = CircleIconButtonConfig.makeWithSiteStyle(siteStyle).apply {
                backgroundColor = closeButtonBackgroundColor
            },
            modifier = Modifier
                .padding(top = 8.dp, end = 8.dp)
                .align(Alignment.TopEnd),
            imageVector = Icons.Default.Close
        )

    }

}

/**
 * Draws a label above a 40dp bordered surface containing a coin icon and the value text. By
 * default the value text takes the label's style.
 */
@Composable
private fun CurrencyField(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    labelTextStyle: TextStyle = LocalTextStyle.current,
    valueTextStyle: TextStyle = labelTextStyle,
    border: BorderStroke? = null,
    backgroundColor: Color = Color.Transparent,
    shape: Shape
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            style = labelTextStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5
        )
        Surface(
            shape = shape,
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            color = backgroundColor,
            border = border
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(17.dp))
                Image(
                    painter = painterResource(R.drawable.ic_neo_coin),
                    contentDescription = "Currency icon",
                    colorFilter = ColorFilter.tint(valueTextStyle.color)
                )
                Text(
                    text = value,
                    modifier = Modifier.padding(8.dp),
                    style = valueTextStyle
                )
            }
        }
    }
}

/**
 * Reloads the balance for the given stack and block. Nothing happens when either id is null or
 * blank. Otherwise the loading listener is marked busy, the view model is asked for the balance,
 * and its callback clears the busy flag.
 */
private fun getBalance(
    stackId: String?,
    blockId: String?,
    input: ConsumedByInputMethodFactory,
    stackTransactionViewModel: StackTransactionViewModel,
    isBuyingButtonEnable: MutableState<Boolean>
) {

    if (stackId.isNullOrBlank() || blockId.isNullOrBlank()) {
        return
    }

    val loadingListener =
        input.dataLoadingListener.value
    loadingListener?.isBusyLoading(true)
    stackTransactionViewModel.getBalance(stackId, blockId) {
        // The listener is read again inside the callback rather than reusing the value read
        // earlier, so whichever listener is set when the reload finishes is cleared.
        input.dataLoadingListener.value?.isBusyLoading(false)
    }
    // This runs straight after `getBalance` on the view model returns, not from the completion
    // callback.
    isBuyingButtonEnable.value = true
}

/**
 * Handles a buy tap: checks the chosen quantity against the balance, then sends the purchase and
 * closes the dialog on success. `errorMsg` is the balance-too-low text and `errorGenericMsg` the
 * request-failure text.
 */
private fun onTapBuyButton(
    quantityOptions: IntArray,
    pricePerTicket: Int,
    availabitityOfTicket: Int,
    userBalance: Long,
    errorTitle: String?,
    errorMsg: String,
    context: Context,
    siteStyle: SiteStyle,
    input: ConsumedByInputMethodFactory,
    selectedTicket: MutableIntState,
    alert: MutableState<BasicAlertDialogConfig?>,
    stackId: String?,
    blockId: String?,
    consumedBy: String?,
    errorGenericMsg: String,
    onDataRefresh: () -> Unit,
    onClose: () -> Unit,
    stackTransactionViewModel: StackTransactionViewModel,
    isBuyingButtonEnable: MutableState<Boolean>
    ) {
    // Turns the dropdown index into a quantity, so index 1 of [1, 2, 3] buys 2.
    val amountToBuy = quantityOptions[selectedTicket.intValue]

    // Total cost of the order: 3 units at 250 each gives 750.
    val pricePerQuantity = amountToBuy * pricePerTicket

    // Check if the amount to buy is within the availability limit
    if (amountToBuy <= availabitityOfTicket) {
        // Check if the price per quantity exceeds the user's balance
        if (userBalance < pricePerQuantity / 100) {
            alert.value = BasicAlertDialogConfig.makeWithSiteStyle(
                title = errorTitle,
                content = errorMsg,
                context = context,
                siteStyle = siteStyle,
                onDismissRequest = { alert.value = null }
            )
            // Returning here leaves `isBuyingButtonEnable` false, since it is only set back inside
            // `getBalance`.
            return
        }
    }

    val loadingListener =
        input.dataLoadingListener.value
    // The busy flag is set before the purchase coroutine is launched on `input.scope`.
    loadingListener?.isBusyLoading(true)

    input.scope.launch {

        input.dataLoadingListener.value?.isBusyLoading(false)
        // The request carries the total price, not the unit count, along with the stack, block and
        // `consumedBy` ids.
        val request = BuyTicketRequest(
            pricePerQuantity,
            stackId,
            blockId,
            consumedBy
        )
        try {
            // `getOrThrow` turns a failed result into an exception, so a failed purchase takes the
            // same path as a thrown error.
            input.consumedByUseCase.execute(request).getOrThrow()
            // On success the balance is reloaded first, then the caller refreshes its data, and
            // only then is the dialog closed.
            getBalance(
                stackId = stackId,
                blockId = blockId,
                input = input,
                stackTransactionViewModel = stackTransactionViewModel,
                isBuyingButtonEnable = isBuyingButtonEnable
            )
            onDataRefresh.invoke()

            onClose.invoke()

        } catch (e: Exception) {
            // Any exception thrown by the request, the balance reload or either callback shows the
            // generic error alert, and the dialog stays open.
            alert.value = BasicAlertDialogConfig.makeWithSiteStyle(
                title = errorTitle,
                content = errorGenericMsg,
                context = context,
                siteStyle = siteStyle,
                onDismissRequest = { alert.value = null }
            )
        }
    }
}
