/*
 * Shows an alert dialog styled by siteStyle, with the localized customer_card_no_cards_title text
 * as its title and an empty body. Any dismiss request is forwarded to onDismiss.
 */
package com.evvorix.neodaysdk.components.customercard.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

@Composable
fun NoCustomerCardDialog(
    siteStyle: SiteStyle,
    onDismiss: () -> Unit
) {
    // Starts as null. The state holder is remembered across recompositions while its value is
    // replaced below.
    val dialogConfig = remember {
        mutableStateOf<BasicAlertDialogConfig?>(null)
    }

    val ctx = LocalContext.current
    // The config is rebuilt on every recomposition, so it follows the current siteStyle, context
    // and onDismiss.
    dialogConfig.value = BasicAlertDialogConfig.makeWithSiteStyle(
        title = NDLocalization.translationFor("customer_card_no_cards_title"),
        content = "",
        context = ctx,
        siteStyle = siteStyle,
        onDismissRequest = { onDismiss() }
    )

    dialogConfig.value?.let {
        BasicAlertDialog(
            config = it,
            modifier = Modifier
                .testTag("NoCustomerCardDialog")
        )
    }
}
