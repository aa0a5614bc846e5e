/*
 * Renders the top of a coupon detail screen as a callable object. The constructor captures every
 * input once, and each invoke() composes a padded column holding the screen title and then the
 * ticket's end date and status. When the status component reports that its timer has expired, the
 * captured listener, view model, slip, state holder and context are passed to loadCouponSlip to
 * request the slip again.
 */
package com.evvorix.neodaysdk.components.coupon.ui

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.ui.component.CouponEndDateAndStatus
import com.evvorix.neodaysdk.components.coupon.viewmodel.ICouponDetailScreenViewModel
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.features.servertime.ServerDateTime
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

/**
 * All inputs are fixed properties, so this composable body can be handed around as a plain object.
 * serverDateTime and couponSlipState are shared MutableState holders passed on by reference, while
 * couponSlip is a fixed snapshot for the life of this instance.
 */
internal class CouponDetailContentLambda(
    private val screenTitle: String,
    private val titleTextStyle: TextStyle,
    private val couponSlip: CouponSlipModel,
    private val serverDateTime: MutableState<ServerDateTime?>,
    private val siteStyle: SiteStyle,
    private val dateFormat: String,
    private val dataLoadingListener: SDKDataLoadingListener?,
    private val couponDetailScreenViewModel: ICouponDetailScreenViewModel,
    private val couponSlipState: MutableState<CouponSlipModel>,
    private val context: Context
) {

    /**
     * animateContentSize makes the column animate its height when its content changes size, for
     * example when the title wraps from one line to two or the status area grows. The title is
     * capped at two lines and cut off with an ellipsis after that.
     */
    @Composable
    operator fun invoke() {
        // Content of the coupon detail screen

        Column(
            modifier = Modifier
                .padding(24.dp)
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // - Page TITLE (passed in)
            Text(
                text = screenTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = titleTextStyle
            )

            // The ticket comes from the constructor's couponSlip, not from couponSlipState. A
            // reload through onTimerExpired therefore changes what this column shows only if the
            // caller builds a new instance with the new slip.
            val ticket = couponSlip.ticket
            // - Display End Date/Time and (Ticket) Status
            CouponEndDateAndStatus(
                ticket = ticket,
                serverDateTime = serverDateTime,
                siteStyle = siteStyle,
                dateFormat = dateFormat,
                onTimerExpired = {
                    loadCouponSlip(
                        dataLoadingListener,
                        couponDetailScreenViewModel,
                        couponSlip,
                        couponSlipState,
                        context
                    )
                }
            )
        }
    }
}
