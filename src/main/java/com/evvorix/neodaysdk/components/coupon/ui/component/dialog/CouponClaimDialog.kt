/*
 * Shows a confirmation dialog before a coupon is claimed. The title and body default to localized
 * strings, but a ticket whose display is a button display supplies its own confirmation texts. The
 * site style and current context go to the dialog config builder. The cancel callback is wired
 * both positionally and as the negative button, and the claim callback drives the positive button.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayButton
import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialog
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

@Composable
fun CouponClaimDialog(
    couponSlip: CouponSlipModel,
    siteStyle: SiteStyle,
    onTapCancelButton: () -> Unit,
    onTapClaimButton: () -> Unit,
) {
    // These are declared as var because a button display may replace the defaults below.
    var alertTitle: String = NDLocalization.translationFor("coupon_detail_claim_alert_title")
    var alertText = NDLocalization.translationFor("coupon_detail_claim_alert_text")
    val display = couponSlip.ticket.display
    // Only a TicketDisplayButton overrides the texts, and it replaces both at once. A null display
    // or any other display type keeps the localized defaults.
    if (display != null && display is TicketDisplayButton) {
        alertTitle = display.confirmationTitle
        alertText = display.confirmationDescription
    }
    // onTapCancelButton is passed twice: once as the positional argument after siteStyle and again
    // as the negative-button action.
    BasicAlertDialog(
        BasicAlertDialogConfig.makeWithSiteStyle(
            alertTitle, alertText,
            LocalContext.current,
            siteStyle,
            onTapCancelButton,
            positiveButtonText = NDLocalization.translationFor("claim"),
            negativeButtonText = NDLocalization.translationFor("generic_cancel_button_title"),
            onClickPositiveButton = onTapClaimButton,
            onClickNegativeButton = onTapCancelButton
        )
    )
}
