package com.evvorix.neodaysdk.components.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.coupon.model.CouponSlipModel
import com.evvorix.neodaysdk.components.coupon.ui.CouponDetailScreen
import com.evvorix.neodaysdk.components.coupon.viewmodel.ICouponDetailScreenViewModel
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.features.servertime.ServerDateTime
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

/**
 * A ViewController that manages the display of the coupon detail screen.
 *
 * This class passes its state and listeners to the `CouponDetailScreen`.
 *
 * @param couponSlipState A mutable state containing the coupon slip model to be displayed.
 * @param couponDetailScreenViewModel The ViewModel to manage the state and interactions for the coupon detail screen.
 * @param siteStyle The site-specific styles used for customizing the appearance of the screen.
 * @param serverDateTime The server's current date and time, mutable and observed for updates.
 * @param config The optional `CouponConfig` instance for customizing the display of coupon images.
 * @param dateFormat The format used to display dates.
 * @param dataLoadingListener Optional listener for handling data loading events within the SDK.
 * @param deepLinkHandler Optional handler for deep link navigation.
 *
 * This constructor initializes the ViewController with the necessary dependencies and listeners.
 */
class CouponDetailViewController(
    private val couponSlipState: MutableState<CouponSlipModel>,
    private val couponDetailScreenViewModel: ICouponDetailScreenViewModel,
    private val siteStyle: SiteStyle,
    private val serverDateTime: MutableState<ServerDateTime?>,
    private val config: CouponConfig?,
    private val dateFormat: String,
    dataLoadingListener: SDKDataLoadingListener?,
    deepLinkHandler: ((DeepLink) -> Unit)?
): NeoDayBaseViewController(deepLinkHandler = deepLinkHandler, dataLoadingListener = dataLoadingListener) {

    /** A listener for handling back button press. */
    override var backButtonListener: (() -> Unit)? = null

    /** Determines if the back button should be shown. */
    override var showBackButton: Boolean = true

    /**
     * Composable function that renders the view for the coupon detail screen.
     *
     * It uses the `CouponDetailScreen` composable to display the coupon details, passing
     * the `couponDetailScreenViewModel` and the back button listener.
     */
    @Composable
    override fun MakeView() {
        // Both callback arguments route to the same backButtonListener, and each lambda reads the
        // property when it is invoked rather than capturing its value, so a listener assigned
        // after the view is built still receives the taps. While the listener is null, both
        // callbacks do nothing. The arguments before siteStyle are passed by position, so their
        // order must match CouponDetailScreen's parameter order. The back button shows by default
        // here (showBackButton starts as true), unlike the overview controller.
        CouponDetailScreen(couponSlipState, couponDetailScreenViewModel, config, serverDateTime, { backButtonListener?.invoke() }, { backButtonListener?.invoke() }, siteStyle, dateFormat, dataLoadingListener = dataLoadingListener, showBackButton = showBackButton)
    }
}
