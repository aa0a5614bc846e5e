/*
 * Renders a dialog where the user types a code and submits it for a campaign block through
 * CodeSubmissionViewModel. The typed text and the current error message live in remembered Compose
 * state. The text field writes to both, the clear icon resets both, and the submit callback either
 * clears the error and triggers refresh and then close, or stores a mapped error message. A
 * derived flag shows the clear icon only while the text has a non-blank character. The close
 * button is drawn over the form column inside a shared Box.
 */
package com.evvorix.neodaysdk.components.stack.ui.component.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.classes.BackOfficeMissingData
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.CircleIconOutlinedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextField
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextFieldConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.stack.utils.UppcErrorUtil
import com.evvorix.neodaysdk.components.stack.viewmodel.CodeSubmissionViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

@Composable
internal fun UppcSubmissionDialog(
    campaignId: String,
    blockId: String,
    codeSubmissionViewModel: CodeSubmissionViewModel,
    onCloseButtonClick: () -> Unit,
    siteStyle: SiteStyle,
    dataLoadingListener: SDKDataLoadingListener?,
    onDataRefresh:  () -> Unit
) {
    // Remembered so the typed code survives recomposition; it is the single source for the field
    // value, the clear-icon flag and the code sent on submit.
    var enteredText by remember { mutableStateOf("") }
    // Null means no error; non-null text is shown under the field and also turns on its error
    // flag.
    var submissionError by remember { mutableStateOf<String?>(null) }
    // onValueChange uses this as an inclusive upper bound, so with a limit of 10 a tenth character
    // is accepted and an edit reaching eleven is ignored.
    val uppcMaxCharacter = BackOfficeMissingData.uppcMaxCharacter
    // Captured during composition because the button callbacks run outside it and cannot read
    // CompositionLocals; they use it to clear focus.
    val manager = LocalFocusManager.current

    val context = LocalContext.current

    // Font and colour both come from back-office config resolved against the site style, and the
    // resolved colour is applied on top of the resolved text style.
    val dialogTitleTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.stackUppcDialogTitleFont, context).setColor(
        Color(
            siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.stackUppcDialogTitleColor, context
            )
        )
    )
    // Rebuilt on each recomposition from the same back-office config values.
    val config = ContainedButtonConfig.makeWithSiteStyle(
        siteStyle = siteStyle,
        backgroundColorMode = BackOfficeNonSuppliedConfig.instance.stackUppcDialogContainedButtonBackgroundColor,
        disabledBackgroundColorMode = BackOfficeNonSuppliedConfig.instance.stackUppcDialogContainedButtonDisabledBackgroundColor,
        textColorMode = BackOfficeNonSuppliedConfig.instance.stackUppcDialogContainedButtonTextColor,
        disabledTextColorMode = BackOfficeNonSuppliedConfig.instance.stackUppcDialogContainedButtonDisabledTextColor,
        textFontMode = BackOfficeNonSuppliedConfig.instance.stackUppcDialogContainedButtonTextFont,
    )

    // derivedStateOf recalculates only when enteredText changes; for example "   " gives false, so
    // the clear icon stays hidden for whitespace-only input.
    val isVisible by remember { derivedStateOf { enteredText.isNotBlank() } }

    // Submits the entered code; on success refreshes the data and closes the dialog,
    // on failure shows the mapped error message.
    fun onTapSubmitButton() {
        // Loading is switched on before the request and switched off first thing in the callback,
        // before the result is inspected, so the busy state ends on both success and failure.
        dataLoadingListener?.isBusyLoading(true)
        codeSubmissionViewModel.useUppcCode(
            campaignId = campaignId,
            blockId = blockId,
            code = enteredText
        ) { result ->
            dataLoadingListener?.isBusyLoading(false)
            try {
                // getOrThrow rethrows a failed result's exception into the catch below, so success
                // and failure share one block.
                result.getOrThrow()
                submissionError = null
                // The refresh is requested before the dialog is closed.
                onDataRefresh()
                onCloseButtonClick()
            } catch (error: Exception) {
                // Only Exception subclasses are caught here; the text shown is whatever the mapper
                // returns for the error.
                submissionError = UppcErrorUtil.getUPPCErrorMapping(error)
            }
        }
    }

    // Called from the trailing clear icon; resetting the error as well removes the field's error
    // highlight along with the text.
    fun onClearText() {
        enteredText = ""
        submissionError = null
    }

    // Lets the column sit at the top start while the close button aligns itself to the top end of
    // the same Box, layered over the column.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {

            Spacer(modifier = Modifier.height(33.dp))
            val txtTitle = NDLocalization.translationFor("codesubmission_inputmethod_title")
            Text(
                text = txtTitle,
                style = dialogTitleTextStyle,
                modifier = Modifier
                    .padding(start = 32.dp)
            )

            // Plain local copies of the state, read once per recomposition and handed to the
            // field.
            val enteredValue = enteredText
            val errorVal = submissionError
            // The error state also drives the field's error flag, so a failed submission keeps
            // the field highlighted.
            val isError = submissionError != null

            val primaryPlaceholder =
                NDLocalization.translationFor("codesubmission_inputmethod_prompt_text")

            val textFieldConfig = RoundedOutlinedTextFieldConfig.makeWithSiteStyle(
                siteStyle = siteStyle,
                trailingIcon = {
                    ClearValueTrailingIcon(visible = isVisible, onClickClearText = {
                        onClearText()
                    })
                }
            )
            RoundedOutlinedTextField(
                null,
                value = enteredValue,
                onValueChange = { input: String ->
                    if (input.length <= uppcMaxCharacter) {
                        // An edit longer than the limit is dropped whole, so a paste that exceeds
                        // it leaves the previous text unchanged rather than being cut short.
                        enteredText = input
                    }
                    if (input.isEmpty()) {
                        // Emptying the field removes a stale error; non-empty edits keep the
                        // previous error until the next submit or clear.
                        submissionError = null
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 14.dp, end = 32.dp),
                config = textFieldConfig,
                placeholder = primaryPlaceholder,
                errorMessage = errorVal,
                isError = isError
            )

            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, end = 32.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                val submitTxt = NDLocalization.translationFor("codesubmission_inputmethod_submit_title")
                // A tap starts the submission and then clears focus.
                ContainedButton(
                    text = submitTxt,
                    onClick = {
                        onTapSubmitButton()
                        manager.clearFocus()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    config = config
                )
            }

            Spacer(modifier = Modifier.height(30.dp))


        }
        // Closing only calls the caller's callback and clears focus; the typed text and error are
        // not reset here.
        CircleIconOutlinedButton(
            onClick = {
                onCloseButtonClick()
                manager.clearFocus()
            },
            config =  CircleIconButtonConfig.makeWithSiteStyle(
                siteStyle = siteStyle,
            ),
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp)
                .align(Alignment.TopEnd),
            imageVector = Icons.Default.Close
        )
    }

}

/**
 * Used as the field's trailing icon; when visible is false nothing is emitted at all.
 */
@Composable
fun ClearValueTrailingIcon(
    visible: Boolean,
    onClickClearText: () -> Unit
) {
    if (visible) {
        IconButton(
            onClick = { onClickClearText() },
            content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }

        )
    }
}
