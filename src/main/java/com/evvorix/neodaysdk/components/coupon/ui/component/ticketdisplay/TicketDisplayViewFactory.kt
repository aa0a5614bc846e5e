/*
 * Picks the composable that renders a ticket display element by checking its concrete type. Each
 * branch passes site styling on to the chosen view. Only the code-type branches (exact, link,
 * barcode, EAN-13, QR and string codes) also receive the time offset and the timer-expiry
 * callback. The date format reaches only the date-text view, and plain text gets styling alone.
 */
package com.evvorix.neodaysdk.components.coupon.ui.component.ticketdisplay

import androidx.compose.runtime.Composable
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayBarCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayBase
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayButton
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayDateText
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayEAN13Code
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayExactCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayLinkCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayQrCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayStringCode
import com.evvorix.neodaysdk.components.coupon.model.ticketdisplay.TicketDisplayText
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

/**
 * Callers that omit the last two arguments pass a null offset and a no-op expiry callback, so code
 * views see no offset and expiry triggers nothing.
 */
@Composable
fun BuildTicketDisplayView(
    ticketDisplay: TicketDisplayBase,
    siteStyle: SiteStyle,
    dateFormat: String,
    dateTimeOffset: Long? = null,
    onTimerExpired: () -> Unit = {}){
    // The when is used as a statement, so a ticket display that matches no branch composes
    // nothing, the same as a button.
    when(ticketDisplay){
        // Buttons are not rendered by this factory
        is TicketDisplayButton -> return
        is TicketDisplayExactCode -> TicketDisplayStringCodeView(ticketDisplay,dateTimeOffset, siteStyle, onTimerExpired)
        is TicketDisplayLinkCode -> TicketDisplayLinkCodeView(ticketDisplay,dateTimeOffset, siteStyle, onTimerExpired)
        is TicketDisplayText -> {
            // Plain text ignores the date format, offset and callback.
            TicketDisplayTextView(ticketDisplay, siteStyle)
        }
        is TicketDisplayDateText -> {
            // The expiration flag is read from the model and handed over as its own argument.
            val showExpirationDate = ticketDisplay.showExpirationDate

            // This is the only branch that uses dateFormat.
            TicketDisplayDateTextView(ticketDisplay,showExpirationDate,siteStyle,dateFormat)
        }
        is TicketDisplayBarCode -> TicketDisplayBarCodeView(ticketDisplay,dateTimeOffset, siteStyle, onTimerExpired)
        is TicketDisplayEAN13Code -> TicketDisplayEAN13CodeView(ticketDisplay,dateTimeOffset, siteStyle, onTimerExpired)
        is TicketDisplayQrCode -> TicketDisplayQrCodeView(ticketDisplay,dateTimeOffset, siteStyle, onTimerExpired = onTimerExpired)
        is TicketDisplayStringCode -> TicketDisplayStringCodeTicketView(ticketDisplay,siteStyle = siteStyle, dateTimeOffset = dateTimeOffset, onTimerExpired = onTimerExpired)
    }
}
