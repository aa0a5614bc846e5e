/*
 * Turns the three button taps on the coupon detail screen into analytics events and hands each one
 * to log, which is inherited from BaseAnalyticsTracker along with the trackers list given at
 * construction. Every event carries the same two parameters: an element_id built from the slip's
 * couponId and id, and the fixed component identifier coupon-detail-view. Because the class
 * implements ICouponDetailScreenInteractables, CouponDetailScreenComposer can forward each tap
 * under the same method name the screen calls.
 */
package com.evvorix.neodaysdk.components.coupon.analytics

import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.viewmodel.ICouponDetailScreenInteractables
import com.evvorix.neodaysdk.features.measurements.AnalyticsEvent
import com.evvorix.neodaysdk.features.measurements.AnalyticsEventAction
import com.evvorix.neodaysdk.features.measurements.AnalyticsTracking
import com.evvorix.neodaysdk.features.measurements.BaseAnalyticsTracker

class CouponDetailScreenAnalyticsTracker(trackers: List<AnalyticsTracking>) : BaseAnalyticsTracker(trackers), ICouponDetailScreenInteractables {

    override fun onTappedBackButton(couponSlipModel: CouponSlipModel) {
        // The element_id joins two key=value pairs with a pipe, so a couponId of C1 and a slip id
        // of S9 give coupon_id=C1|coupon_slip_id=S9.
        log(
            AnalyticsEvent(
                name = "coupon_detail_view_back_button_tapped",
                action = AnalyticsEventAction.Tapped("back-button"),
                parameters = hashMapOf(
                    "element_id" to "coupon_id=${couponSlipModel.couponId}|coupon_slip_id=${couponSlipModel.id}",
                    "component_identifier" to "coupon-detail-view"
                )
            )
        )
    }
    /**
     * Only records the tap. CouponDetailScreenComposer asks the view model to delete the slip
     * before it calls this method.
     */
    override fun onTappedDeleteButton(couponSlipModel: CouponSlipModel) {
        log(
            AnalyticsEvent(
                name = "coupon_detail_view_delete_button_tapped",
                action = AnalyticsEventAction.Tapped("delete-button"),
                parameters = hashMapOf(
                    "element_id" to "coupon_id=${couponSlipModel.couponId}|coupon_slip_id=${couponSlipModel.id}",
                    "component_identifier" to "coupon-detail-view"
                )
            )
        )
    }

    /**
     * Only records the tap. The claim request itself goes through claimCouponSlip on the composer,
     * which the screen calls separately.
     */
    override fun onTappedClaimButton(couponSlipModel: CouponSlipModel) {
        log(
            AnalyticsEvent(
                name = "coupon_detail_view_claim_button_tapped",
                action = AnalyticsEventAction.Tapped("claim-button"),
                parameters = hashMapOf(
                    "element_id" to "coupon_id=${couponSlipModel.couponId}|coupon_slip_id=${couponSlipModel.id}",
                    "component_identifier" to "coupon-detail-view"
                )
            )
        )
    }
}
