/*
 * Builds a Compose navigation graph whose screens are view controllers made by the NeoDay SDK and
 * shown inside Compose. The named routes ask the SDK wrapper for a controller through a completion
 * callback, and NeoDayView draws it once it arrives. The deeplink route does not build anything:
 * it reuses a controller already stored in the view model under the route's identifier. Back on
 * SDK-built screens finishes the hosting activity, while Back on deeplink screens pops the
 * navigation stack.
 */
package com.tortevio.okauchan.modules.neoday

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.evvorix.neodaysdk.classes.NeoDayViewController
import kotlin.Result

/**
 * startDestination is not the host's start route; the "init" route reads it and navigates there
 * once.
 */
@Composable
fun NeoDayNavigation(
    navHostController: NavHostController,
    viewModel: NeoDayActivityViewModel,
    fragmentManager: FragmentManager,
    startDestination: String,
) {

    // Pops the current entry off navHostController; used by deeplink screens for Back and to leave
    // when no controller exists.
    fun backButtonHandler(navController: NavHostController) {
        navController.navigateUp()
    }

    // This is called on every composition of NeoDayNavigation; its neoDaySDK builds the controller
    // for each SDK-built route below.
    val sdkWrapper = NeoDaySDKWrapper.getInstance(navHostController.context)

    NavHost(
        navController = navHostController,
        startDestination = "init",
        modifier = Modifier.fillMaxSize()
    ) {

        // The graph always starts at this route, which forwards to startDestination once, from an
        // effect: composing it again while it leaves (a recomposition of the host) must not push
        // startDestination again. Removing "init" inclusively keeps Back from returning to this
        // empty route.
        composable(route = "init") {
            LaunchedEffect(Unit) {
                navHostController.navigate(startDestination) {
                    popUpTo("init") {
                        inclusive = true
                    }
                }
            }
        }

        composable(route = "campaigns-overview") {
            NeoDayView(
                fragmentManager = fragmentManager,
                viewControllerProvider = { completion ->
                    sdkWrapper.neoDaySDK.makeCampaignsOverview(completion = completion)
                }
            )
        }

        composable(route = "coupons-overview") {
            NeoDayView(
                fragmentManager = fragmentManager,
                viewControllerProvider = { completion ->
                    sdkWrapper.neoDaySDK.makeCouponsOverview(completion = completion)
                }
            )
        }

        composable(route = "reward-shop") {
            NeoDayView(
                fragmentManager = fragmentManager,
                viewControllerProvider = { completion ->
                    sdkWrapper.neoDaySDK.makeRewardShop(completion = completion)
                }
            )
        }

        composable(
            route = NeoDayRoute.campaignDetails(arg = "{campaignId}")
        ) {
            // The value comes from the route's "{campaignId}" path segment; checkNotNull throws
            // IllegalStateException if the argument is absent.
            val campaignId = checkNotNull(
                it.arguments?.getString("campaignId")
            )
            NeoDayView(
                fragmentManager = fragmentManager,
                viewControllerProvider = { completion ->
                    sdkWrapper.neoDaySDK.makeCampaignDetail(
                        campaignId = campaignId,
                        completion = completion
                    )
                }
            )
        }

        composable(
            route = NeoDayRoute.deeplink(arg = "{identifier}")
        ) {
            val identifier = checkNotNull(it.arguments?.getString("identifier"))
            // A null result means no controller was stored for this identifier, and the else
            // branch leaves the screen.
            val neoDayViewController = viewModel.neoDayViewControllers[identifier]

            if (neoDayViewController != null) {
                // This replaces any listener already on the stored controller, so Back here pops
                // the stack instead of finishing the activity.
                neoDayViewController.backButtonListener = {
                    backButtonHandler(navController = navHostController)
                }
                neoDayViewController.view()
                // onDispose runs when this destination leaves composition, or when the lifecycle
                // owner key changes. It resets the view model flag only for the
                // "campaign-gamification-view" identifier.
                DisposableEffect(LocalLifecycleOwner.current) {
                    onDispose {
                        if (identifier == "campaign-gamification-view") {
                            viewModel.campaignGamificationViewOpened = false
                        }
                    }
                }
            } else {
                // Navigating from an effect rather than during composition avoids changing the
                // back stack mid-composition. The Unit key runs it once per entry.
                LaunchedEffect(Unit) {
                    backButtonHandler(navController = navHostController)
                }
            }
        }
    }
}

/**
 * The provider is invoked once per composition entry, and the controller it delivers is kept in
 * remembered state. When the state changes, this composable recomposes and draws the controller's
 * view.
 */
@Composable
fun NeoDayView(
    fragmentManager: FragmentManager,
    viewControllerProvider: (((Result<NeoDayViewController>) -> Unit) -> Unit),
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The state stays null until the completion succeeds, and nothing is drawn meanwhile.
        val neoDayViewControllerState = remember { mutableStateOf<NeoDayViewController?>(null) }
        LaunchedEffect(key1 = Unit) {
            viewControllerProvider.invoke {
                try {
                    // getOrThrow rethrows a failed Result into the catch below. In that case the
                    // state stays null and the screen stays empty.
                    neoDayViewControllerState.value = it.getOrThrow().apply {
                        setTitle(null)
                        showBackButton = true
                        // If findActivity finds no ComponentActivity, it returns null and Back
                        // does nothing.
                        backButtonListener = {
                            context.findActivity()?.finish()
                        }
                        this.fragmentManager = fragmentManager
                    }
                } catch (exception: Exception) {
                    // If getNeoDayModule returns null, the exception is dropped.
                    getNeoDayModule(context)?.handleGeneralError(exception)
                }
            }
        }
        neoDayViewControllerState.value?.view?.invoke()
    }
}

/**
 * Unwraps nested ContextWrappers by recursing on baseContext. For example, a wrapper around an
 * activity yields that activity, and a context that is neither an activity nor a wrapper yields
 * null.
 */
fun Context.findActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
