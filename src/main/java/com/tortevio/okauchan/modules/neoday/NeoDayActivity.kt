/*
 * onCreate points the shared SDK's loading and deep-link listeners at the overlay manager and the
 * view model, then composes NeoDayNavigation with a nav controller the view model navigates
 * through; onDestroy unhooks the deep-link listener.
 */
package com.tortevio.okauchan.modules.neoday

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.navigation.compose.rememberNavController
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.tortevio.okauchan.modules.neoday.util.OverlayLoadingAnimationManager

/**
 * Shows the SDK's screens through NeoDayNavigation, starting at the route of its intent, with the
 * loading overlay while the SDK is busy.
 */
class NeoDayActivity : FragmentActivity() {
    private val viewModel: NeoDayActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdk = NeoDaySDKWrapper.getInstance(this).neoDaySDK
        // Busy flags flip the overlay manager's state, which the composition below reads to show
        // the overlay.
        sdk.dataLoadingListener = object : SDKDataLoadingListener {
            override fun isBusyLoading(value: Boolean) = OverlayLoadingAnimationManager.show(value)
        }
        sdk.neoDayDeepLinkListener = viewModel
        // With no route extra, the campaigns overview is the start screen.
        val startDestination = intent.getStringExtra(EXTRA_ROUTE) ?: "campaigns-overview"
        setContent {
            val navController = rememberNavController()
            viewModel.navigate = { route -> navController.navigate(route) }
            NeoDayNavigation(navController, viewModel, supportFragmentManager, startDestination)
            if (OverlayLoadingAnimationManager.isBusyLoading) OverlayLoadingAnimation()
        }
    }

    override fun onDestroy() {
        val sdk = NeoDaySDKWrapper.getInstance(this).neoDaySDK
        // Unhooks only its own view model, so a newer activity's listener on the shared SDK
        // survives.
        if (sdk.neoDayDeepLinkListener === viewModel) sdk.neoDayDeepLinkListener = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_ROUTE = "route"
    }
}
