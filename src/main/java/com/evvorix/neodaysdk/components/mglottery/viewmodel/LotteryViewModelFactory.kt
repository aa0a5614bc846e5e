package com.evvorix.neodaysdk.components.mglottery.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvorix.neodaysdk.components.mglottery.repository.LotteryRepository

/**
 * Builds a [LotteryViewModel] on the given repository.
 */
class LotteryViewModelFactory(
    private val repository: LotteryRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass is asked for, this always builds a LotteryViewModel, so ask this
        // factory only for LotteryViewModel.
        @Suppress("UNCHECKED_CAST")
        return LotteryViewModel(repository) as T
    }
}
