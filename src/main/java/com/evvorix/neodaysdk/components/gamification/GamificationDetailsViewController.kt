/*
 * Hosts the gamification details web screen in Compose by building a JavaScript bridge and passing
 * it, together with the controller's URL, id, locale, timeout and login state, to
 * GamificationDetailsScreen. The web page's close request is sent to backButtonListener, and its
 * deep links go to deepLinkHandler. fragmentManager must be set before MakeView runs. On
 * ON_DESTROY, the view model drops its fragment container.
 */
package com.evvorix.neodaysdk.components.gamification

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import com.evvorix.neodaysdk.classes.AndroidCommunication
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.gamification.viewmodel.GamificationViewModel
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener

internal class GamificationDetailsViewController(
    private val clientWebURL: String,
    private val gamificationId: String,
    private val viewModel: GamificationViewModel,
    dataLoadingListener: SDKDataLoadingListener?,
    deepLinkHandler: ((DeepLink) -> Unit)? = null
): NeoDayBaseViewController(deepLinkHandler,dataLoadingListener) {

    /**
     * With the defaults here, a close request from the page does nothing until backButtonListener
     * is assigned.
     */
    override var showBackButton: Boolean = false
    override var backButtonListener:(() -> Unit)? = null

    override fun onReceivedLifecycleEvent(event: Lifecycle.Event) {
        super.onReceivedLifecycleEvent(event)
        if(event == Lifecycle.Event.ON_DESTROY){
            // Clear the fragment container once the controller is destroyed
            viewModel.clearFragmentContainer()
        }
    }

    @Composable
    override fun MakeView() {
        // Composing before fragmentManager is set throws here, because the screen needs the
        // manager to host its fragment.
        val fm = fragmentManager ?: throw Exception("fragmentManager not configured")
        //Javascript communication listener
        val communication = AndroidCommunication(
            onCloseHandler = {
                Handler(Looper.getMainLooper()).post {
                    // The post runs the listener later on the main thread, whichever thread the
                    // close callback arrives on.
                    backButtonListener?.invoke()
                }
            },
            deepLinkHandler = {
                deepLinkHandler?.invoke(it)
            })
        // Recreate the screen whenever the login state changes
        key(isLoggedIn.value) {
            GamificationDetailsScreen(
                webClientUrl = clientWebURL,
                jsCommunication = communication,
                gamificationId = gamificationId,
                requiresAuthentication = isLoggedIn.value,
                timeoutDuration = webViewTimeoutDuration,
                viewModel = viewModel,
                listener = dataLoadingListener,
                locale = locale,
                modifier = (modifier ?: Modifier).testTag("GamificationDetailsScreen"),
                fragmentManager = fm
            )
        }
    }


}
