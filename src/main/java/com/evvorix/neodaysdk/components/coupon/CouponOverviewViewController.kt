package com.evvorix.neodaysdk.components.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.coupon.ui.CouponOverviewScreen
import com.evvorix.neodaysdk.components.coupon.viewmodel.ICouponScreenViewModel
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.features.deeplink.couponDetailView
import com.evvorix.neodaysdk.features.servertime.ServerDateTime
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

/**
 * A class responsible for managing the display and interaction logic for the coupon overview screen.
 *
 * The `CouponOverviewViewController` integrates the view model (`ICouponScreenViewModel`), handles deep linking,
 * and interacts with the UI via composables. It is responsible for displaying a list of coupons
 * and handling user interactions such as clicking on a coupon.
 *
 * @param couponScreenViewModel The view model responsible for managing coupon data and business logic.
 * @param serverDateTime A mutable state representing the server's current date and time.
 * @param siteStyle The site-specific styles applied to the UI.
 * @param config An optional configuration object containing coupon-related settings (e.g., images for loading states).
 * @param dateFormat The format used to display dates.
 * @param dataLoadingListener A listener for handling the loading state of data.
 * @param deepLinkHandler A handler for handling deep link interactions, especially navigating to coupon details.
 *
 * @constructor Initializes the `CouponOverviewViewController` with the provided dependencies.
 */
class CouponOverviewViewController(
    private val couponScreenViewModel: ICouponScreenViewModel,
    private val serverDateTime: MutableState<ServerDateTime?>,
    private val siteStyle: SiteStyle,
    private val config: CouponConfig?,
    private val dateFormat: String,
    dataLoadingListener: SDKDataLoadingListener?,
    deepLinkHandler: ((DeepLink) -> Unit)? = null
): NeoDayBaseViewController(deepLinkHandler = deepLinkHandler, dataLoadingListener = dataLoadingListener) {

    /**
     * A listener that handles the back button click. By default, it is null, but can be set to handle custom back button actions.
     */
    override var backButtonListener: (() -> Unit)? = null

    /**
     * A flag that determines whether the back button should be shown. Default is false.
     */
    override var showBackButton: Boolean = false

    /**
     * Renders the UI using the Compose framework for the `CouponOverviewScreen`.
     *
     * This function is responsible for displaying a list of coupons and handling user interactions
     * such as clicking a coupon.
     */
    @Composable
    override fun MakeView() {
        // Display the CouponOverviewScreen with the current coupon data and UI elements
        CouponOverviewScreen(
            couponScreenViewModel = couponScreenViewModel,
            serverDateTime = serverDateTime,
            dateFormat = dateFormat,
            showBackButton = showBackButton,
            dataLoadingListener = dataLoadingListener,
            // Handle coupon click by navigating to its detail view using deep linking
            onTapCouponDetails = { couponId ->
                val identifier = DeepLinkIdentifier.couponDetailView
                val deepLink  = DeepLink(identifier, mapOf("couponId" to couponId))
                deepLinkHandler?.invoke(deepLink)
            },
            onTapBackButton = {
                backButtonListener?.invoke()
            },
            siteStyle = siteStyle,
            config = config,
            title = title.value,
            modifier = modifier ?: Modifier
        )
    }
}
