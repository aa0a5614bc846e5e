/*
 * Dispatches a sheet request from the campaign detail screen to one of four branches by its
 * subtype. The button and questionnaire branches log the tap through the view model when an item
 * is loaded, then run the input method's own click and react to the Result it reports. The button
 * branch also toggles the loading listener around that call, then either follows the returned deep
 * link or asks for a data refresh. Errors are shown by writing a dialog config into
 * alertDialogConfigDelegate, whose dismiss handler receives that same state.
 */
package com.evvorix.neodaysdk.components.stack.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

/**
 * Routes a sheet request from the detail content. Button and questionnaire inputs run their
 * action at once, QR/UPPC stores its blockId for the scanner dialog, and every other sheet opens
 * through openSheet. Failures show the generic error dialog in alertDialogConfigDelegate.
 */
internal fun onShowBottomSheet(
    stackDetailScreenViewModel: IStackDetailScreenViewModel,
    stackDetailItem: MutableState<StackDetailItem?>,
    openSheet: (StackDetailBottomSheet) -> Unit,
    dataLoadingListener: SDKDataLoadingListener?,
    onDataRefresh: () -> Unit,
    errorTitle: String,
    errorMsg: String,
    context: Context,
    siteStyle: SiteStyle,
    alertDialogConfigDelegate: MutableState<BasicAlertDialogConfig?>,
    qrUppcInputBottomSheetDataDelegate: MutableState<Map<String, String>?>,
    stackDetailBottomSheet: StackDetailBottomSheet
) {
    // The item is read once here, so the tap is logged against the item current at request time. A
    // null item skips the logging, but the action still runs.
    val item = stackDetailItem.value
    when (stackDetailBottomSheet) {
        is StackDetailBottomSheet.ButtonInputBottomSheet -> {
            val inputMethodFactory = stackDetailBottomSheet.inputMethodFactory
            item?.let {
                stackDetailScreenViewModel.onTappedInputMethod(it, hashMapOf("inputMethodName" to inputMethodFactory.inputMethodName))
            }
            // Busy is set before onClick and cleared first thing in its callback, so it is cleared
            // on both success and failure.
            dataLoadingListener?.isBusyLoading(true)
            inputMethodFactory.onClick { result ->
                dataLoadingListener?.isBusyLoading(false)
                try {
                    // getOrThrow turns a failed Result into an exception that the catch below
                    // handles. A failed result and an exception thrown later in this block
                    // therefore show the same error dialog.
                    val deepLink = result.getOrThrow()
                    // The deep link is followed only when the button data asks for a redirect, and
                    // a null link then does nothing, with no refresh. Without a redirect, or with
                    // no button data, the screen reloads its data instead.
                    if (inputMethodFactory.buttonInputData?.redirect == true) {
                        deepLink?.let { inputMethodFactory.handleDeepLink(it) }
                    } else {
                        onDataRefresh.invoke()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    alertDialogConfigDelegate.value = BasicAlertDialogConfig.makeWithSiteStyle(
                        title = errorTitle,
                        content = errorMsg,
                        context = context,
                        siteStyle = siteStyle,
                        onDismissRequest = CampaignDetailScreenOnTapButtonInputMethod2(alertDialogConfigDelegate)
                    )
                }
            }
        }
        is StackDetailBottomSheet.QuestionnaireInputBottomSheet -> {
            val inputMethodFactory = stackDetailBottomSheet.inputMethodFactory
            item?.let {
                stackDetailScreenViewModel.onTappedInputMethod(it, hashMapOf("inputMethodName" to inputMethodFactory.inputMethodName))
            }
            // Unlike the button branch, this one has no loading indicator and no refresh. Only a
            // failed result does anything here, and it shows the error dialog.
            inputMethodFactory.onClick { result ->
                if (result.isFailure) {
                    alertDialogConfigDelegate.value = BasicAlertDialogConfig.makeWithSiteStyle(
                        title = errorTitle,
                        content = errorMsg,
                        context = context,
                        siteStyle = siteStyle,
                        onDismissRequest = CampaignDetailScreenOnTapQuestionnaireButtonInput1(alertDialogConfigDelegate)
                    )
                }
            }
        }
        is StackDetailBottomSheet.QRUPPCInputBottomSheet -> {
            // No sheet opens in this branch; the blockId map is stored for the scanner dialog. A
            // missing model or blockId leaves the delegate unchanged.
            stackDetailBottomSheet.inputMethodFactory.stackInputMethodModel?.blockId?.let {
                qrUppcInputBottomSheetDataDelegate.value = mapOf("blockId" to it)
            }
        }
        else -> {
            // Terms requests are logged only when an item is loaded. Every other sheet in this
            // branch opens without logging.
            if (stackDetailBottomSheet is StackDetailBottomSheet.TermsBottomSheet && item != null) {
                stackDetailScreenViewModel.onTappedTermsAndConditions(item)
            }
            openSheet(stackDetailBottomSheet)
        }
    }
}
