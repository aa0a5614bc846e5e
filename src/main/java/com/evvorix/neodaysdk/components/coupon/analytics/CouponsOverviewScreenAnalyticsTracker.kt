/*
 * Records analytics events for taps on the coupon overview screen and hands each one to the
 * inherited log method, using the trackers list passed to BaseAnalyticsTracker. Every event is
 * tagged with the component identifier coupon-overview-view. Events about a specific slip also
 * carry an element_id of the form coupon_id=<couponId>|coupon_slip_id=<id>.
 * CouponsOverviewScreenComposer calls these methods after doing any view model work for the same
 * tap.
 */
package com.evvorix.neodaysdk.components.coupon.analytics

import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.viewmodel.ICouponScreenInteractables
import com.evvorix.neodaysdk.features.measurements.AnalyticsEvent
import com.evvorix.neodaysdk.features.measurements.AnalyticsEventAction
import com.evvorix.neodaysdk.features.measurements.AnalyticsTracking
import com.evvorix.neodaysdk.features.measurements.BaseAnalyticsTracker

class CouponsOverviewScreenAnalyticsTracker(trackers: List<AnalyticsTracking>) : BaseAnalyticsTracker(trackers), ICouponScreenInteractables {

    /**
     * No slip is involved in this tap, so the event carries component_identifier alone and no
     * element_id.
     */
    override fun onTappedBackButton() {
        log(
            AnalyticsEvent(
                name = "coupon_overview_view_back_button_tapped",
                action = AnalyticsEventAction.Tapped("back-button"),
                parameters = hashMapOf(
                    "component_identifier" to "coupon-overview-view"
                )
            )
        )
    }

    /**
     * Logs only the tap on a slip row. Marking the slip as read is done through markCouponAsRead
     * on the composer.
     */
    override fun onTappedCouponItem(couponSlipModel: CouponSlipModel) {
        log(
            AnalyticsEvent(
                name = "coupon_overview_view_coupon_slip_tapped",
                action = AnalyticsEventAction.Tapped("coupon-slip"),
                parameters = hashMapOf(
                    "element_id" to "coupon_id=${couponSlipModel.couponId}|coupon_slip_id=${couponSlipModel.id}",
                    "component_identifier" to "coupon-overview-view"
                )
            )
        )
    }

    /**
     * Logged after CouponsOverviewScreenComposer has asked the view model to delete the slip. For
     * example, slip S9 of coupon C1 yields element_id coupon_id=C1|coupon_slip_id=S9.
     */
    override fun onTappedDelete(couponSlipModel: CouponSlipModel) {
        log(
            AnalyticsEvent(
                name = "coupon_overview_view_delete_button_tapped",
                action = AnalyticsEventAction.Tapped("delete-button"),
                parameters = hashMapOf(
                    "element_id" to "coupon_id=${couponSlipModel.couponId}|coupon_slip_id=${couponSlipModel.id}",
                    "component_identifier" to "coupon-overview-view"
                )
            )
        )
    }

    override fun onTappedUndoDelete() {

    }
}
