package com.tortevio.okauchan.modules.neoday

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.interfaces.NeoDayDeepLinkListener

/**
 * State of NeoDayActivity. As the SDK's deep-link listener it builds the linked screen's controller,
 * keeps it under the link's identifier and navigates to its route.
 */
class NeoDayActivityViewModel(application: Application) : AndroidViewModel(application), NeoDayDeepLinkListener {
    val neoDayViewControllers: MutableMap<String, NeoDayViewController> = mutableMapOf()
    var campaignGamificationViewOpened: Boolean = false

    /** Navigates NeoDayNavigation to a route; set by the activity. */
    var navigate: ((String) -> Unit)? = null

    private val mainThread = Handler(Looper.getMainLooper())

    override fun handleDeepLink(
        deepLink: DeepLink?,
        factoryMethod: (onCompletion: (Result<NeoDayViewController>) -> Unit) -> Unit
    ) {
        val identifier = deepLink?.identifier?.rawValue ?: return
        if (identifier == "campaign-gamification-view") {
            // One gamification result at a time: the flag is reset when its route leaves.
            if (campaignGamificationViewOpened) return
            campaignGamificationViewOpened = true
        }
        factoryMethod { result ->
            // The SDK completes on whichever thread built the screen (main, IO, OkHttp, Glide);
            // the controller is kept and navigated to on the main thread.
            mainThread.post {
                result.onSuccess { controller ->
                    neoDayViewControllers[identifier] = controller
                    navigate?.invoke(NeoDayRoute.deeplink(identifier))
                }.onFailure { error ->
                    if (identifier == "campaign-gamification-view") campaignGamificationViewOpened = false
                    getNeoDayModule(getApplication())?.handleGeneralError(error)
                }
            }
        }
    }
}
