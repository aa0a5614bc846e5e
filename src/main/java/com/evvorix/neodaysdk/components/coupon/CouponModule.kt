package com.evvorix.neodaysdk.components.coupon

import com.evvorix.neodaysdk.components.coupon.network.CouponEndpoint
import com.evvorix.neodaysdk.components.coupon.repository.CouponRepositoryImpl
import com.evvorix.neodaysdk.components.coupon.viewmodel.CouponViewModelFactory
import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider
import kotlinx.coroutines.Dispatchers

/**
 * The `CouponModule` class is responsible for setting up the dependencies required to manage coupons.
 * It provides a `CouponViewModelFactory` to create the view models that manage the business logic for displaying
 * and interacting with coupons within the app.
 *
 * @param endpointProvider An instance of `EndpointProvider` used to create the coupon endpoint for network requests.
 */
class CouponModule(endpointProvider: EndpointProvider) {

    /**
     * The coupon endpoint, created using the `EndpointProvider`.
     */
    private val couponEndpoint = endpointProvider.create(CouponEndpoint::class.java)

    /** The CouponRepository interacts with the CouponEndpoint to handle API calls and provide coupon data. */
    private val repo = CouponRepositoryImpl(Dispatchers.IO, couponEndpoint)

    /**
     * A factory that creates the coupon view models.
     */
    val couponViewModelFactory: CouponViewModelFactory =
        CouponViewModelFactory(repo)
}
