package com.evvorix.neodaysdk.features.shop

import android.webkit.CookieManager
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvorix.neodaysdk.components.mgwebview.WebViewDataUtil

/**
 * DON'T USE THIS CLASS!!!
 * For internal Use only.
 */
class RewardShopViewModel(val webClientUrl: String): ViewModel() {
    val fragmentContainerView = MutableLiveData<FragmentContainerView>()
    val rewardShopUrl: String = "$webClientUrl/reward-shop"


    fun clearWebViewData() {
        // postValue may be called from any thread; the cached container is cleared asynchronously.
        fragmentContainerView.postValue(null)
        WebViewDataUtil.clear()
        // overwrite the value of the user cookie
        CookieManager.getInstance().setCookie(rewardShopUrl, "user=")
        // flush writes the emptied user cookie to persistent storage right away.
        CookieManager.getInstance().flush()
    }
}
