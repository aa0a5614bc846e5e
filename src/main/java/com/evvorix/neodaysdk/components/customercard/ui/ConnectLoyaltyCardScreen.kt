/*
 * Keeps the typed card number in local Compose state and feeds it through a text field that trims
 * it to an optional length. Tapping the confirm button hands the number back wrapped as a
 * LoyaltyCardIdentifier. The back button is shown only when requested, and every widget takes its
 * look from the passed site style.
 */
package com.evvorix.neodaysdk.components.customercard.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.customercard.LoyaltyCardIdentifier
import com.evvorix.neodaysdk.components.extensions.NavigateBackButton
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButton
import com.evvorix.neodaysdk.components.jetpackcomposelib.button.ContainedButtonConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextField
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextFieldConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

/**
 * Lets the user enter a loyalty card number, prefilled with [identifier], and confirm it. Input
 * longer than [maxChars] is cut off; a blank value cannot be confirmed.
 */
@Composable
fun ConnectLoyaltyCardScreen(
    identifier: LoyaltyCardIdentifier?,
    maxChars: Int?,
    siteStyle: SiteStyle,
    onBackButtonClick: () -> Unit,
    onConfirmValue: (LoyaltyCardIdentifier) -> Unit,
    showBackButton: Boolean,
    modifier: Modifier = Modifier
) {
    // remember seeds the text only once, so a different identifier passed on a later recomposition
    // does not replace what the user typed. A null identifier starts the field empty.
    val value = remember { mutableStateOf(identifier?.value ?: "") }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp)
            .testTag("ConnectLoyaltyCardScreen"),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (showBackButton) {
            NavigateBackButton(siteStyle = siteStyle, onClick = onBackButtonClick)
        }
        // Cutting happens on every change, so pasted text is trimmed too. For example, with
        // maxChars 4, pasting "123456" stores "1234"; with null maxChars the text is kept whole.
        RoundedOutlinedTextField(
            label = null,
            value = value.value,
            onValueChange = { value.value = if (maxChars != null) it.take(maxChars) else it },
            modifier = Modifier.fillMaxWidth(),
            config = RoundedOutlinedTextFieldConfig.makeWithSiteStyle(siteStyle)
        )
        // The button stays disabled while the text is blank, so "   " cannot be confirmed. A
        // confirmed value is wrapped exactly as typed, with no trimming.
        ContainedButton(
            text = NDLocalization.translationFor("generic_ok_button_title"),
            onClick = { onConfirmValue(LoyaltyCardIdentifier(value.value)) },
            modifier = Modifier.fillMaxWidth(),
            enabled = value.value.isNotBlank(),
            config = ContainedButtonConfig.makeWithSiteStyle(siteStyle)
        )
    }
}
