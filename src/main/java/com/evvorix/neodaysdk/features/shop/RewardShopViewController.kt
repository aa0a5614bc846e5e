/*
 * Hosts the reward shop fragment inside Compose by wrapping a FragmentContainerView in an
 * AndroidView. The container is cached in RewardShopViewModel.fragmentContainerView, so later
 * compositions reuse the same container and fragment rather than building new ones. When it is
 * reused and its web view's authentication need differs from requiresAuthentication, the fragment
 * reloads. onDeleteViewInstanceStateListener and onLoadCancelled clear the cache, so the next
 * MakeView creates a fresh fragment. fragmentManager must be set before MakeView runs.
 */
package com.evvorix.neodaysdk.features.shop

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.evvorix.neodaysdk.classes.AndroidCommunication
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

/**
 * DON'T USE THIS CLASS!!!
 * For internal Use only. This class will use the [RewardsShopFragment.makeInstance] internally.
 */
class RewardShopViewController(
    private val clientWebURL: String,
    private val rewardShopViewModel: RewardShopViewModel,
    private val requiresAuthentication: MutableState<Boolean>,
    dataLoadingListener: SDKDataLoadingListener?,
    deepLinkHandler: ((DeepLink) -> Unit)? = null,
) : NeoDayBaseViewController(deepLinkHandler, dataLoadingListener) {

    override var backButtonListener: (() -> Unit)? = null

    // we don't use this parameter in RewardShopViewController
    override var showBackButton: Boolean = false

    @Composable
    override fun MakeView() {
        // Throws while composing if the host has not assigned fragmentManager first.
        val fragmentManager = fragmentManager ?: throw Exception("fragmentManager was not set")
        // rememberSaveable keeps the generated id stable across recompositions and saved-state
        // restoration, so the container id matches the one the fragment transaction used.
        val rewardShopFragmentContainerId = rememberSaveable { mutableIntStateOf(
            View.generateViewId()) }

        // When requiresAuthentication changes, the AndroidView is recreated, which runs the
        // factory again and triggers the reload check.
        key(requiresAuthentication.value) {
            AndroidView(
                factory = {
                    makeFragmentContainer(it, rewardShopFragmentContainerId.intValue, fragmentManager).also { fragmentContainer ->
                        if (fragmentContainer.parent != null) {
                            (fragmentContainer.parent as ViewGroup).removeViewInLayout(fragmentContainer)
                        }
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }

    private fun makeFragmentContainer(context: Context, fragmentContainerId: Int, fragmentManager: FragmentManager): FragmentContainerView {
        // Cached path: reuse the existing container along with the fragment inside it.
        rewardShopViewModel.fragmentContainerView.value?.let {
            val fragment: Fragment? = fragmentManager.findFragmentById(it.id)
            if (fragment is RewardsShopFragment) {
                // For example, if the fragment was loaded with false and the state is now true,
                // the values differ and it reloads. A null mgWebViewComponent also counts as
                // different from either value.
                val otherRequiresAuth = fragment.mgWebViewComponent?.requiresAuthentication
                if (otherRequiresAuth != requiresAuthentication.value) {
                    fragment.reload()
                }
            }

            return it
        } ?: run {
            // Fresh path: build a fragment and a container that carries the remembered id.
            val rewardFragment = makeRewardShopFragment()
            return FragmentContainerView(context).apply {
                id = fragmentContainerId
                fragmentManager.beginTransaction().apply{
                    replace(fragmentContainerId, rewardFragment, RewardsShopFragment.TAG)
                    // Commits even after the host's state is saved, so the transaction may not
                    // survive a state restore.
                    commitAllowingStateLoss()
                }

                // postValue applies the value on the main thread later, so the cache still reads
                // null until that runs.
                rewardShopViewModel.fragmentContainerView.postValue(this)
            }
        }
    }

    // with this listener we can delete the fragmentContainerView of the RewardShopViewModel
    fun onDeleteViewInstanceStateListener() {
        val fragmentContainer = rewardShopViewModel.fragmentContainerView.value ?: return
        val fragmentManager = fragmentManager
        // The fragment is removed only if a manager is set and the container holds a
        // RewardsShopFragment. The cache below is cleared either way.
        if (fragmentManager != null) {
            val fragment = fragmentManager.findFragmentById(fragmentContainer.id)
            if (fragment is RewardsShopFragment) {
                fragmentManager.beginTransaction().apply {
                    remove(fragment)
                    commitAllowingStateLoss()
                }
            }
        }
        // setValue updates the cache synchronously, and LiveData requires it to be called on the
        // main thread.
        rewardShopViewModel.fragmentContainerView.value = null
    }

    private fun makeRewardShopFragment(): RewardsShopFragment {
        val androidCommunication = AndroidCommunication(
            onCloseHandler = {
                Handler(Looper.getMainLooper()).post {
                    backButtonListener?.invoke()
                }
            },
            deepLinkHandler = { deepLinkHandler?.invoke(it) }
        )

        // A cancelled load clears only the cache, without removing the fragment, so the next
        // composition builds a new container.
        return RewardsShopFragment.makeInstance(
            clientUrl = clientWebURL,
            requiresAuthentication = requiresAuthentication,
            timeoutDuration = webViewTimeoutDuration,
            locale = locale,
            javascriptHandler = androidCommunication,
            dataLoadingListener = dataLoadingListener,
            onDeleteViewInstanceStateListener = ::onDeleteViewInstanceStateListener,
            onLoadCancelled = { rewardShopViewModel.fragmentContainerView.value = null }
        )
    }

}
