/*
 * Renders the UPR verification-code page: a scrollable header and code section sit above a
 * full-width submit button, styled with SiteStyle fonts and colors chosen by
 * BackOfficeNonSuppliedConfig. The page owns three pieces of state: the typed code, the current
 * error message and an optional success-confirmation config. It passes them down to child
 * composables, which write back into them. Submitting sends the code to uprViewModel.verify; on
 * success it hands the token to onAuthenticationComplete and closes, and on failure it shows a
 * localized error and clears the code. Resending asks the view model for a new code for the
 * entered e-mail address and shows a confirmation overlay or an error; the loading listener is
 * turned on before each request and off when its callback runs.
 */
package com.evvorix.neodaysdk.components.upr.ui.pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.authcore.model.AccessTokenError
import com.evvorix.neodaysdk.components.authcore.model.AccessTokenResponse
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.SuccessConfirmationViewConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.SuccessConfirmationView
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextDecoration
import com.evvorix.neodaysdk.components.stdlib2.MessageFormatter
import com.evvorix.neodaysdk.components.upr.ui.fields.VerificationCodeFieldView
import com.evvorix.neodaysdk.components.upr.viewmodel.UPRViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.evvorix.neodaysdk.util.convertErrorBody

import kotlinx.coroutines.delay

import retrofit2.HttpException

/**
 * verificationCodeCount sets both the field length and the exact length that enables submit.
 * resendVerificationCodeTimerDuration is counted in seconds, because the timer below subtracts one
 * after each 1000 ms delay.
 */
@Composable
fun UPRVerificationPage(
    uprViewModel: UPRViewModel,
    siteStyle: SiteStyle,
    modifier: Modifier = Modifier,
    dataLoadingListener: SDKDataLoadingListener?,
    verificationCodeCount: Int,
    resendVerificationCodeTimerDuration: Long,
    onAuthenticationComplete: (AccessTokenResponse) -> Unit,
    onClose: () -> Unit
) {
    // Held with remember, so it lasts while the page stays in composition. Starting empty keeps
    // the submit button disabled until the field reports a full-length code.
    val verificationCode =
        remember { mutableStateOf("") }
    // Null means no error line is drawn. Submit and resend both clear it first, so an earlier
    // message is not shown during a new request.
    val verificationErrorMessage = remember { mutableStateOf<String?>(null) }

    val context = LocalContext.current

    // MARK: - Messages

    val defaultErrorMessage =
        NDLocalization.translationFor("generic_error_text")
    val invalidCodeMessage =
        NDLocalization.translationFor("upr_verification_error_invalid_code")
    val resendCodeErrorMessage =
        NDLocalization.translationFor("upr_verification_error_resending_code")
    val resendCodeSuccessMessage =
        NDLocalization.translationFor("upr_verification_success_resending_code")

    // Non-null only while the confirmation is visible. A successful resend sets it, and onDismiss
    // resets it to null, which drops the view on the next recomposition.
    val successConfirmationConfig =
        remember { mutableStateOf<SuccessConfirmationViewConfig?>(null) }

    successConfirmationConfig.value?.let { config ->
        SuccessConfirmationView(
            text = resendCodeSuccessMessage,
            config = config,
            onDismiss = {
                successConfirmationConfig.value = null
            }
        )
    }

    // MARK: - Styles

    val titleTextStyle =
        siteStyle
            .getTextStyle(BackOfficeNonSuppliedConfig.instance.uprVerificationPageTitleFont, context)
            .setColor(
                Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.uprVerificationPageTitleColor, context))
            )

    // Each style takes the configured font from SiteStyle and then overrides its color with the
    // configured color value wrapped in Color.
    val descriptionTextStyle =
        siteStyle
            .getTextStyle(BackOfficeNonSuppliedConfig.instance.uprVerificationDescriptionFont, context)
            .setColor(
                Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.uprVerificationDescriptionColor, context))
            )

    val emailAddressTextStyle =
        siteStyle
            .getTextStyle(
                BackOfficeNonSuppliedConfig.instance.uprVerificationEmailAddressFont,
                context
            )
            .setColor(
                Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.uprVerificationEmailAddressColor, context))
            )

    // Shared by verify and resend failures, since both write into the same
    // verificationErrorMessage.
    val errorTextStyle =
        siteStyle
            .getTextStyle(BackOfficeNonSuppliedConfig.instance.uprVerificationErrorTextFont, context)
            .setColor(
                Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.uprVerificationErrorTextColor, context))
            )

    // MARK: - Private

    fun onTappedSubmitButton() {
        // The callback turns the indicator off before branching, so it is cleared on both success
        // and failure.
        dataLoadingListener?.isBusyLoading(true)
        verificationErrorMessage.value = null
        // The code is read once here; typing after the tap does not change what is sent.
        uprViewModel.verify(verificationCode.value) { result ->
            dataLoadingListener?.isBusyLoading(false)
            try {
                // getOrThrow turns a failed result into an exception so one catch block maps every
                // error. Exceptions thrown by onAuthenticationComplete or onClose also land there
                // and show the generic message.
                val accessTokenResponse = result.getOrThrow()
                onAuthenticationComplete(accessTokenResponse)
                // Called after the token is handed over, so the caller receives it before the page
                // is dismissed.
                onClose()
            }
            catch (e: Exception) {
                // Only an HttpException whose body parses to AccessTokenError with error
                // "access_denied" switches to the invalid-code text. For example, a body with
                // error "invalid_request" keeps the generic text without logging anything.
                var errorMessage = defaultErrorMessage

                if (e is HttpException) {
                    val errorJSON = e.convertErrorBody(AccessTokenError::class.java)

                    if (errorJSON != null) {
                        if (errorJSON.error == "access_denied") {
                            errorMessage = invalidCodeMessage
                        }
                    }
                    else {
                        // Reached when the error body could not be converted, so the generic
                        // message is shown and the exception is logged.
                        e.printStackTrace()
                    }
                }
                else {
                    e.printStackTrace()
                }

                verificationErrorMessage.value = errorMessage
                // Emptying the code also empties the field, because the field view is given this
                // value on recomposition, and it disables submit until a full code is typed again.
                verificationCode.value = ""
            }
        }
    }

    fun onTappedResendCodeButton() {
        verificationErrorMessage.value = null
        // With no entered address this returns after clearing the error, with no loading indicator
        // and no request. The countdown has already been restarted by the button's click handler.
        val enteredEmailAddress = uprViewModel.getEnteredEmailAddress() ?: return
        dataLoadingListener?.isBusyLoading(true)
        uprViewModel.resendVerificationCode(enteredEmailAddress) { result ->
            dataLoadingListener?.isBusyLoading(false)
            if (result.isSuccess) {
                // A fresh config is built on each success, so a second successful resend shows the
                // confirmation again even after an earlier dismiss.
                successConfirmationConfig.value = SuccessConfirmationViewConfig.makeWithSiteStyle(context, siteStyle)
            }
            else {
                verificationErrorMessage.value = resendCodeErrorMessage
            }
        }
    }

    // MARK: - UI

    val verificationCodeFieldView = VerificationCodeFieldView(verificationCodeCount).apply { setValue(verificationCode.value) }

    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f, fill = false) lets the list take only the height its content needs, up to the
        // space left. The submit Row therefore stays below it, and the list scrolls when its
        // content is taller.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f, fill = false),
            contentPadding =
            PaddingValues(
                bottom = 16.dp
            )
        ) {
            item {
                UPRVerificationHeader(
                    titleTextStyle = titleTextStyle,
                    descriptionTextStyle = descriptionTextStyle,
                    uprViewModel = uprViewModel,
                    emailAddressTextStyle = emailAddressTextStyle
                )
            }

            item {
                VerificationCodeSection(
                    verificationCodeFieldView = verificationCodeFieldView,
                    siteStyle = siteStyle,
                    verificationCode = verificationCode,
                    resendVerificationCodeTimerDuration = resendVerificationCodeTimerDuration,
                    onTappedResendCodeButton = { onTappedResendCodeButton() },
                    uprViewModel = uprViewModel,
                    listener = dataLoadingListener,
                    verificationErrorMessage = verificationErrorMessage,
                    context =  context,
                    resendCodeErrorMessage = resendCodeErrorMessage,
                    successConfirmationConfig =  successConfirmationConfig,
                    errorTextStyle = errorTextStyle)
            }
        }


        Row(
            modifier = Modifier
                .padding(top = 16.dp, start = 16.dp, end = 16.dp, bottom = 40.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Enabled only on an exact length match: with a count of 6, "12345" leaves it disabled
            // and "123456" enables it.
            ContainedButton(
                text = NDLocalization.translationFor("upr_flow_button_submit"),
                onClick = { onTappedSubmitButton() },
                modifier = Modifier.fillMaxWidth(),
                enabled = verificationCode.value.length == verificationCodeCount,
                config = ContainedButtonConfig.makeWithSiteStyle(siteStyle),
            )
        }
    }
}

// Shows a countdown until the code can be resent, then a clickable "resend" text that restarts the countdown.
@Composable
internal fun ResendCodeTimerButton(
    duration: Long,
    siteStyle: SiteStyle,
    onClick: () -> Unit
) {
    val context = LocalContext.current

    // rememberSaveable keeps the remaining seconds across configuration changes. The duration is
    // only the starting value, so a later change to duration does not reset a running countdown.
    var countDown by rememberSaveable { mutableStateOf(duration) }

    // Keyed on countDown, so each decrement restarts the effect and forms a one-second loop. With
    // a duration of 3 it goes 3, 2, 1, 0 over three seconds, then stops and shows the resend text;
    // zero or a negative duration shows it at once.
    LaunchedEffect(countDown) {
        if (countDown > 0L) {
            delay(1000L)
            countDown -= 1L
        }
    }

    val buttonTextStyle =
        siteStyle
            .getTextStyle(BackOfficeNonSuppliedConfig.instance.uprVerificationResendCodeButtonTextFont, context)
            .setColor(
                Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.uprVerificationResendCodeButtonTextColor, context))
            )
            .setTextDecoration(TextDecoration.Underline)

    val timerTextStyle =
        siteStyle
            .getTextStyle(BackOfficeNonSuppliedConfig.instance.uprVerificationResendCodeTimerTextFont, context)
            .setColor(
                Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.uprVerificationResendCodeTimerTextColor, context))
            )

    if (countDown > 0L) {
        // The localized template has its "seconds" placeholder replaced with the remaining count
        // on each tick.
        Text(
            text = MessageFormatter
                .from(NDLocalization.translationFor("upr_verification_button_title_resend_code_timer"))
                .put("seconds", countDown.toString())
                .format()
                .toString(),
            style = timerTextStyle
        )
    }
    else {
        Text(
            text = NDLocalization.translationFor("upr_verification_button_title_resend_code"),
            modifier = Modifier.clickable {
                // The countdown is reset before onClick runs, so it restarts even when the resend
                // returns early or fails.
                countDown = duration
                onClick()
            },
            style = buttonTextStyle
        )
    }
}

/**
 * Title and description of the verification page, with the e-mail address the code was sent to
 * (shown only when one was entered).
 */
@Composable
private fun UPRVerificationHeader(
    titleTextStyle: TextStyle,
    descriptionTextStyle: TextStyle,
    uprViewModel: UPRViewModel,
    emailAddressTextStyle: TextStyle
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = NDLocalization.translationFor("upr_verification_title"), style = titleTextStyle)
        Text(text = NDLocalization.translationFor("upr_verification_description"), style = descriptionTextStyle)
        uprViewModel.getEnteredEmailAddress()?.let { emailAddress ->
            Text(text = emailAddress, style = emailAddressTextStyle)
        }
    }
}

/**
 * The code field, the latest error message and the resend button with its countdown. Typed input
 * goes into [verificationCode], which the page hands back to the field view.
 */
@Composable
private fun VerificationCodeSection(
    verificationCodeFieldView: VerificationCodeFieldView,
    siteStyle: SiteStyle,
    verificationCode: MutableState<String>,
    resendVerificationCodeTimerDuration: Long,
    onTappedResendCodeButton: () -> Unit,
    uprViewModel: UPRViewModel,
    listener: SDKDataLoadingListener?,
    verificationErrorMessage: MutableState<String?>,
    context: Context,
    resendCodeErrorMessage: String,
    successConfirmationConfig: MutableState<SuccessConfirmationViewConfig?>,
    errorTextStyle: TextStyle
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every change is written into verificationCode. The page then recomposes and builds a new
        // field view seeded with that value, so the page state decides what the field shows.
        verificationCodeFieldView.Display(
            siteStyle = siteStyle,
            onValueChanged = { code -> verificationCode.value = code }
        )
        // The 8 dp gap is added only with a message. Without one, the field is followed directly
        // by the 16 dp spacer.
        verificationErrorMessage.value?.let { message ->
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = message, style = errorTextStyle)
        }
        Spacer(modifier = Modifier.height(16.dp))
        ResendCodeTimerButton(
            duration = resendVerificationCodeTimerDuration,
            siteStyle = siteStyle,
            onClick = onTappedResendCodeButton
        )
    }
}
