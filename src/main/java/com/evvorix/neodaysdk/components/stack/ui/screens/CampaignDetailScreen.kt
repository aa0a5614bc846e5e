/*
 * Renders the detail screen for one stack item and sends each input tap to the flow that handles
 * it. CampaignDetailScreen wraps CampaignDetailScreenContent in a modal bottom sheet layout.
 * Content taps come back through onShowBottomSheet, which takes one of three paths. It can run a
 * button or questionnaire factory directly, open the code scanner dialog by setting
 * qrUppcInputBottomSheetData, or store the sheet in currentBottomSheet and animate the sheet open.
 * SheetLayout then picks the sheet body from currentBottomSheet, and BuildButtonInput builds each
 * input button from the factory registry. Failures from factory callbacks set alertDialogConfig,
 * which is shown as a BasicAlertDialog.
 */
package com.evvorix.neodaysdk.components.stack.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.stack.imagerecognition.ui.ImageRecognitionSheet
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.ButtonInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.QuestionnaireInputMethodFactory
import com.evvorix.neodaysdk.components.stack.inputmethodfactories.registry.InputMethodFactoryRegistry
import com.evvorix.neodaysdk.components.stack.model.StackDetailItem
import com.evvorix.neodaysdk.components.stack.model.StackInputMethodModel
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.ConsumedBySheetContent
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.MultipleInputSheetContent
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.StackDetailBottomSheet
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.TermsSheetContent
import com.evvorix.neodaysdk.components.stack.ui.bottomsheets.UPPCInputSheetContent
import com.evvorix.neodaysdk.components.stack.ui.component.dialog.CodeScannerDialog
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.RequireDataRefreshCallback
import com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews.RequireServerDateTime
import com.evvorix.neodaysdk.components.stack.viewmodel.CodeSubmissionViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.IStackDetailScreenViewModel
import com.evvorix.neodaysdk.components.stack.viewmodel.StackTransactionViewModel
import com.evvorix.neodaysdk.features.campaigns.CampaignConfig
import com.evvorix.neodaysdk.features.servertime.ServerDateTime
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import kotlinx.coroutines.launch

/**
 * Detail screen for one stack item. It hosts a modal bottom sheet, the error dialog and the
 * QR/UPPC scanner dialog over CampaignDetailScreenContent, and routes input taps to the matching flow.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CampaignDetailScreen(
    stackDetailItem: MutableState<StackDetailItem>,
    uprId: String?,
    stackDetailScreenViewModel: IStackDetailScreenViewModel,
    codeSubmissionViewModel: CodeSubmissionViewModel,
    stackTransactionViewModel: StackTransactionViewModel,
    siteStyle: SiteStyle,
    fileProviderAuthority: String,
    campaignConfig: CampaignConfig?,
    dataLoadingListener: SDKDataLoadingListener?,
    serverDateTime: MutableState<ServerDateTime?>,
    stackTypeMethodView: @Composable (() -> Unit)? = null,
    showScannerInputMethodView: @Composable ((onDismiss:()->Unit, onResult:(String)->Unit) -> Unit)? = null,
    showUPRFlow: ((String) -> Unit)? = null,
    onCloseButtonClick: () -> Unit,
    deepLinkHandler: ((DeepLink)->Unit)?,
    onDataRefresh: () -> Unit

) {
    val context = LocalContext.current
    // These translations are read during composition and captured by the error-handling callbacks
    // below, so a dialog uses the text from the composition that created the callback.
    val errorTitle = NDLocalization.translationFor("generic_error_title")
    val errorMsg = NDLocalization.translationFor("generic_error_text")

    // A non-null value shows the error dialog, and each config's onDismissRequest sets it back to
    // null to hide it. A second error before dismissal replaces the config, so only one dialog
    // shows at a time.
    var alertDialogConfig by remember {
        mutableStateOf<BasicAlertDialogConfig?>(null)
    }

    // Holds the blockId for the scanner dialog under the key "blockId". Setting it opens
    // CodeScannerDialog, and the dialog's dismiss callback clears it.
    var qrUppcInputBottomSheetData by remember {
        mutableStateOf<Map<String,String>?>(null)
    }

    var sheetFlag by remember {
        mutableStateOf(false)
    }

    /** BOTTOM SHEET STATE*/
    var currentBottomSheet by remember {
        // Chooses the body that SheetLayout renders. closeBottomSheet only hides the sheet and
        // leaves this set, so the last body stays in place while the sheet animates out.
        mutableStateOf<StackDetailBottomSheet?>(null)
    }
    // With skipHalfExpanded, show() goes straight to fully expanded. Starting Hidden keeps the
    // sheet closed until showBottomSheet runs.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // show() and hide() are suspend functions, so they are launched in this composition-bound
    // scope, and leaving the composition cancels any pending animation.
    val coroutineScope = rememberCoroutineScope()

    val closeBottomSheet: () -> Unit = {
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }

    }

    // The body is assigned before show() is launched, so the sheet opens with the new content
    // rather than the previous sheet's.
    val showBottomSheet: (StackDetailBottomSheet) -> Unit = {
        currentBottomSheet = it
        coroutineScope.launch {
            modalBottomSheetState.show()
        }
    }

    // Runs a button factory without opening a sheet. It logs the tap, marks the screen busy, and
    // waits for the factory's result. If buttonInputData.redirect is true, a non-null deep link is
    // passed back to the factory. If redirect is false or null, the data is refreshed instead. A
    // successful redirect result with a null deep link does nothing.
    fun onTapButtonInputMethod(
        inputMethodFactory: ButtonInputMethodFactory,
    ) {
        stackDetailScreenViewModel.onTappedInputMethod(
            stackDetailItem.value,
            hashMapOf(
                "inputMethodName" to inputMethodFactory.inputMethodName
            )
        )
        // The busy flag is cleared as the first step of the callback, so the loader ends on both
        // success and failure.
        dataLoadingListener?.isBusyLoading(true)
        inputMethodFactory.onClick { result ->
            dataLoadingListener?.isBusyLoading(false)
            try {
                // getOrThrow rethrows a failed result's exception, which is how a failure reaches
                // the catch block and the generic error dialog.
                val deepLink = result.getOrThrow()
                if (inputMethodFactory.buttonInputData?.redirect == true) {
                    deepLink?.let {
                        inputMethodFactory.handleDeepLink(it)
                    }
                } else {
                    onDataRefresh.invoke()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                alertDialogConfig = BasicAlertDialogConfig.makeWithSiteStyle(
                    title = errorTitle,
                    content = errorMsg,
                    context = context,
                    siteStyle = siteStyle,
                    onDismissRequest = { alertDialogConfig = null }
                )
            }
        }
    }

    // Unlike the button path, this shows no loading state and does nothing on success. Only a
    // failed result opens the error dialog.
    fun onTapQuestionnaireButtonInput(
        inputMethodFactory: QuestionnaireInputMethodFactory
    ) {
        stackDetailScreenViewModel.onTappedInputMethod(stackDetailItem.value, hashMapOf(
            "inputMethodName" to inputMethodFactory.inputMethodName
        ))
        inputMethodFactory.onClick { result ->
            if (result.isFailure) {
                alertDialogConfig = BasicAlertDialogConfig.makeWithSiteStyle(
                    title = errorTitle,
                    content = errorMsg,
                    context = context,
                    siteStyle = siteStyle,
                    onDismissRequest = { alertDialogConfig = null }
                )
            }
        }
    }

    // Button and questionnaire inputs never open the modal sheet. QR/UPPC opens the scanner dialog
    // instead. Every other sheet, Terms included, becomes currentBottomSheet and is shown, and
    // Terms is also reported to the view model.
    fun onShowBottomSheet(
        it: StackDetailBottomSheet,
    ) {
        if (it is StackDetailBottomSheet.ButtonInputBottomSheet) {
            onTapButtonInputMethod(
                it.inputMethodFactory
            )
        } else if (it is StackDetailBottomSheet.QuestionnaireInputBottomSheet) {
            onTapQuestionnaireButtonInput(
                it.inputMethodFactory
            )
        } else if (it is StackDetailBottomSheet.QRUPPCInputBottomSheet) {
            // The inner it shadows the sheet parameter and is the blockId string. If the model or
            // its blockId is null, no dialog opens and the tap has no visible effect.
            it.inputMethodFactory.stackInputMethodModel?.blockId?.let {
                qrUppcInputBottomSheetData = mapOf("blockId" to it)
            }
        } else {
            if (it is StackDetailBottomSheet.TermsBottomSheet) {
                stackDetailScreenViewModel.onTappedTermsAndConditions(stackDetailItem.value)
            }
            showBottomSheet(it)
        }
    }

    // Hides the sheet if it is visible with no body chosen. LaunchedEffect(Unit) runs once each
    // time this branch enters composition, and runs again if the condition becomes true later.
    if (currentBottomSheet == null && modalBottomSheetState.isVisible) {
        LaunchedEffect(Unit) {
            modalBottomSheetState.hide()
        }
    }



     // Back first closes a visible sheet. Only when no sheet is visible does it leave the screen
     // through onCloseButtonClick.
     BackHandler {

             //Back button called from detail session bottom sheet
             if (modalBottomSheetState.isVisible) {
                 closeBottomSheet()
             }

             // Back button called from detail session
             else {
                 onCloseButtonClick()
             }

     }


    // The sheet background comes from the back-office bottom sheet colour setting, resolved
    // through the site style.
    val bsOverlayBgColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.bottomSheetBackgroundColor, context))

    alertDialogConfig?.let {
        BasicAlertDialog(config = it)
    }


    // Both conditions are required. Without showScannerInputMethodView, a QR/UPPC tap sets the
    // data but nothing is shown, and the data stays set. The first callback closes the dialog by
    // clearing the data, and the second requests a data refresh.
    if (qrUppcInputBottomSheetData != null && showScannerInputMethodView != null) {
        //Shows qr or upprc code scanner
        CodeScannerDialog(
            stackDetailItem.value.stackId,
            qrUppcInputBottomSheetData!!["blockId"] ?: "",
            codeSubmissionViewModel,
            showScannerInputMethodView,
            siteStyle,
            dataLoadingListener,
            { qrUppcInputBottomSheetData = null },
            { onDataRefresh() }
        )
    }

    // Only the top corners are rounded, since the sheet rises from the bottom edge.
    val cornerRadius = 12.dp;

    ModalBottomSheetLayout(

        sheetContent = {

            when (val bottomSheetData = currentBottomSheet) {
                null -> {
                    // A 1dp box keeps the sheet content non-empty while no sheet is chosen.
                    Box(modifier = Modifier.height(1.dp))
                }
                else -> {
                    SheetLayout(
                        stackDetailItem.value,
                        bottomSheetData,
                        stackDetailScreenViewModel,
                        codeSubmissionViewModel,
                        stackTransactionViewModel,
                        siteStyle,
                        serverDateTime,
                        dataLoadingListener,
                        fileProviderAuthority,
                        campaignConfig,
                        closeBottomSheet,
                        showBottomSheet,
                        onDataRefresh
                    )
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = modalBottomSheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius, bottomEnd = 0.dp, bottomStart = 0.dp),
        sheetBackgroundColor = bsOverlayBgColor,
    ) {

        // The content reports taps through onShowBottomSheet rather than showBottomSheet, so
        // button, questionnaire and scanner inputs take their special paths.
        Scaffold { padding ->
            CampaignDetailScreenContent(
                stackDetailScreenViewModel = stackDetailScreenViewModel,
                stackDetailItem = stackDetailItem.value,
                siteStyle = siteStyle,
                config = campaignConfig,
                serverDateTime = serverDateTime,
                stackTypeMethodView = stackTypeMethodView,
                onCloseButtonClick = onCloseButtonClick,
                listener = dataLoadingListener,
                onDataRefresh = onDataRefresh,
                deepLinkHandler = deepLinkHandler,
                showBottomSheet = { onShowBottomSheet(it) }
            )
        }

    }
}

/**
 * Builds one input button. It draws nothing when the item has no instance and UPR is disabled, or
 * when the registry yields no factory or no view. Views that implement RequireDataRefreshCallback
 * or RequireServerDateTime receive the refresh callback or the server-time state. A tap logs the
 * factory's input method name if one exists, then passes the view's bottom sheet, if any, to
 * showBottomSheet.
 */
@Composable
internal fun BuildButtonInput(
    input: StackInputMethodModel,
    stackDetailItem: StackDetailItem,
    stackDetailScreenViewModel: IStackDetailScreenViewModel,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier,
    serverDateTime: MutableState<ServerDateTime?>,
    onConfigured: (@Composable ((Boolean) -> Unit))? = null,
    showBottomSheet: (StackDetailBottomSheet) -> Unit,
    onDataRefresh: () -> Unit
) {
    // Either an existing instance or UPR being enabled is enough to draw the button.
    if (stackDetailItem.instance == null && !stackDetailItem.isUPREnabled()) {
        return
    }
    val factory = InputMethodFactoryRegistry.getInstance().getFactory(input)
    // The elvis return covers both a missing factory and a factory that builds no view.
    val view = factory?.makeButtonView()  ?: return
    (view as? RequireDataRefreshCallback)?.let {
        it.onDataRefresh = onDataRefresh
    }
    (view as? RequireServerDateTime)?.let {
        it.serverDateTime = serverDateTime
    }

    // The tap is logged before the sheet is requested. A view with no bottomSheet only logs the
    // tap.
    val onTap: () -> Unit = {

        view.factory?.inputMethodName?.let { inputMethodName ->
            stackDetailScreenViewModel.onTappedInputMethod(stackDetailItem, hashMapOf(
                "inputMethodName" to inputMethodName
            ))
        }

        view.bottomSheet?.let { bottomSheet ->
            showBottomSheet.invoke(bottomSheet)
        }
    }

    view.Display(
        stackDetailItem = stackDetailItem,
        siteStyle = siteStyle,
        modifier = modifier,
        onConfigured = onConfigured,
        onClick = onTap
    )
}

/**
 * Picks the sheet body from the sheet type. Terms, ReceiptScan and CodeInput are compared with ==,
 * and the other types are matched with is because they carry factories or inputs. ReceiptScan,
 * CodeInput and any unmatched type render a 1dp placeholder.
 */
@Composable
private fun SheetLayout(
    stackDetailItem: StackDetailItem,
    bottomSheetData: StackDetailBottomSheet,
    stackDetailScreenViewModel: IStackDetailScreenViewModel,
    codeSubmissionViewModel: CodeSubmissionViewModel,
    stackTransactionViewModel: StackTransactionViewModel,
    siteStyle: SiteStyle,
    serverDateTime: MutableState<ServerDateTime?>,
    dataLoadingListener: SDKDataLoadingListener?,
    fileProviderAuthority: String,
    campaignConfig: CampaignConfig?,
    onCloseBottomSheet: () -> Unit,
    showBottomSheet: (StackDetailBottomSheet) -> Unit,
    onDataRefresh: () -> Unit
) {
    when {
        bottomSheetData == StackDetailBottomSheet.TermsBottomSheet -> {
            // The terms sheet shows the item's template and closes through onCloseBottomSheet.
            TermsSheetContent(stackDetailItem.template, siteStyle, onCloseBottomSheet)
        }
        bottomSheetData is StackDetailBottomSheet.ConsumedByInputBottomSheet-> {


            val inputMethodFactory = bottomSheetData.inputMethodFactory

            // Consumed-by sheets use the transaction view model and may refresh data after they
            // close.
            ConsumedBySheetContent(
                inputMethodFactory,
                stackTransactionViewModel,
                siteStyle,
                onCloseBottomSheet,
                onDataRefresh
            )
        }
        bottomSheetData is StackDetailBottomSheet.UPPCInputBottomSheet -> {
            val stackId = stackDetailItem.stackId
            // A missing blockId becomes an empty string and is still passed to the UPPC sheet.
            val blockId = bottomSheetData.inputMethodFactory.stackInputMethodModel?.blockId ?: ""
            UPPCInputSheetContent(
                stackId,
                blockId,
                codeSubmissionViewModel,
                onCloseBottomSheet,
                siteStyle,
                dataLoadingListener,
                onDataRefresh
            )
        }
        bottomSheetData == StackDetailBottomSheet.ReceiptScanBottomSheet -> {
           Box(modifier = Modifier.height(1.dp))
        }
        bottomSheetData == StackDetailBottomSheet.CodeInputBottomSheet -> {
            Box(modifier = Modifier.height(1.dp))
        }
        bottomSheetData is StackDetailBottomSheet.MultipleInputBottomSheet -> {
            val inputMethods = bottomSheetData.inputs
            // This sheet receives the plain showBottomSheet, so a choice made inside it replaces
            // currentBottomSheet and shows the sheet again without going through
            // onShowBottomSheet's routing.
            MultipleInputSheetContent(
                inputMethods,
                stackDetailScreenViewModel,
                stackDetailItem, siteStyle, serverDateTime, showBottomSheet,onDataRefresh
            )
        }

        bottomSheetData is StackDetailBottomSheet.ImageRecognitionInputBottomSheet -> {
            // The image recognition config is null whenever campaignConfig is null.
            ImageRecognitionSheet(
                fileProviderAuthority = fileProviderAuthority,
                siteStyle = siteStyle,
                dataLoadingListener = dataLoadingListener,
                entry = bottomSheetData.inputMethodFactory,
                config = campaignConfig?.imageRecognitionConfig,
                onTapCloseButton = onCloseBottomSheet,
                onDataRefresh = onDataRefresh
            )
        }
        else -> {
            Box(modifier = Modifier.height(1.dp))
        }
    }
}
