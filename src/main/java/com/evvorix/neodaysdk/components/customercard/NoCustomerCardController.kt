/*
 * Shows a dialog telling the user there is no customer card, styled with the given site style, and
 * leaves the screen once the dialog closes. One Compose state flag drives the flow: init sets it
 * true, the dialog's dismiss callback sets it false, and the next composition then runs the
 * back-button listener once.
 */
package com.evvorix.neodaysdk.components.customercard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf

import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.customercard.ui.NoCustomerCardDialog
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

class NoCustomerCardController(
    private val siteStyle: SiteStyle,
    dataLoadingListener: SDKDataLoadingListener?,
    deepLinkHandler: ((DeepLink) -> Unit)?
) : NeoDayBaseViewController(deepLinkHandler, dataLoadingListener) {

    private val showDialog = mutableStateOf(false)
    init {
        showDialog.value = true
    }
    @Composable
    override fun MakeView() {
        if (showDialog.value) {
            NoCustomerCardDialog(siteStyle) {
                // MakeView reads this state, so this write schedules a recomposition that takes
                // the else branch.
                showDialog.value = false
            }
        } else {
            // This runs once when the branch enters composition, not on every recomposition after dismissal.
            // A null listener does nothing.
            LaunchedEffect(Unit) {
                backButtonListener?.invoke()
            }
        }
    }
}
