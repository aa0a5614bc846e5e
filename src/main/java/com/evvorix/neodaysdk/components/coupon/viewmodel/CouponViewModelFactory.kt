package com.evvorix.neodaysdk.components.coupon.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvorix.neodaysdk.components.coupon.repository.CouponRepository

/**
 * Factory for creating CouponViewModel instances.
 * We need this factory cause otherwise we cannot inject the CouponRepository into the CouponViewModel.
 * @param repo The CouponRepository to be used by the CouponViewModel.
 */
class CouponViewModelFactory internal constructor(private val repo: CouponRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass is asked for, this always builds a CouponViewModel.
        return CouponViewModel(repo) as T
    }
}
