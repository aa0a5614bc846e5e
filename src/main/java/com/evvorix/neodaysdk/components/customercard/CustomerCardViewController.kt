/*
 * Shows the customer card composable and raises the window to full brightness while the card is on
 * screen. MakeView passes the card, the person fields, the balance, the avatar media and the
 * styling into CustomerCardView, and then registers a lifecycle observer. The observer sets
 * maximum brightness on ON_CREATE and restores it on ON_DESTROY; disposing the effect also
 * restores it. setMaxBrightness stores the window's previous value in a field that resetBrightness
 * writes back, so they must run in that order for the original brightness to return.
 */
package com.evvorix.neodaysdk.components.customercard

import android.view.Window
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.evvorix.neodaysdk.classes.NeoDayBaseViewController
import com.evvorix.neodaysdk.components.customercard.model.CustomerCard
import com.evvorix.neodaysdk.components.customercard.ui.CustomerCardView
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.useravatar.UserAvatarFetcher
import com.evvorix.neodaysdk.components.userperson.model.PersonMe
import com.evvorix.neodaysdk.interfaces.SDKDataLoadingListener
import com.evvorix.neodaysdk.util.window

public class CustomerCardViewController(
    private val customerCard: CustomerCard,
    private val personMe: PersonMe?,
    private val currentBalance: Long?,
    private val avatarFetcher: UserAvatarFetcher,
    private val siteStyle: SiteStyle,
    private val config: LoyaltyCardConfig?,
    dataLoadingListener: SDKDataLoadingListener?,
    deepLinkHandler: ((DeepLink) -> Unit)?,
): NeoDayBaseViewController(deepLinkHandler, dataLoadingListener) {

    /**
     * Starts at MAX_BRIGHTNESS, so a reset before any save leaves the screen at full brightness.
     */
    private var previousBrightness : Float = MAX_BRIGHTNESS

    @Composable
    override fun MakeView() {
        val lifecycleOwner = LocalLifecycleOwner.current
        val lifecycle = lifecycleOwner.lifecycle
        val context = LocalContext.current

        // Modifier configurable from outside
        // Default modifier fills the width and wraps the height
        val contentModifier = Modifier.fillMaxWidth().wrapContentHeight()

        // A null personMe yields an empty field map, and a non-null modifier replaces the
        // full-width default.
        CustomerCardView(
            customerCard = customerCard,
            userPerson = personMe?.fields ?: emptyMap(),
            currentBalance = currentBalance,
            siteStyle = siteStyle,
            config = config,
            showCloseButton = showBackButton,
            onTapCloseButton = { backButtonListener?.invoke() },
            deepLinkHandler = deepLinkHandler,
            userAvatar = avatarFetcher.userAvatar.value?.media,
            modifier = modifier ?: contentModifier,
        )

        // Keyed on customerCard, so a new card disposes this effect, which restores brightness,
        // and registers a fresh observer.
        DisposableEffect(customerCard) {
            val lifecycleObserver = LifecycleEventObserver { _, event ->
                context.window?.let { window ->
                    when(event) {
                        Lifecycle.Event.ON_CREATE -> {
                            setMaxBrightness(window)
                        }
                        Lifecycle.Event.ON_DESTROY -> {
                            resetBrightness(window)
                        }
                        else -> {}
                    }
                }
            }
            // Adding an observer replays lifecycle events up to the current state, so an
            // already-created lifecycle delivers ON_CREATE right away.
            lifecycle.addObserver(lifecycleObserver)
            // Runs when the card changes or the view leaves composition; brightness is restored
            // even if the lifecycle was not destroyed.
            onDispose {
                lifecycle.removeObserver(lifecycleObserver)
                context.window?.let { window ->
                    resetBrightness(window)
                }
            }
        }
    }

    /**
     * window.attributes must be reassigned, because edits to the returned params are not applied
     * on their own.
     */
    internal fun setMaxBrightness(window: Window) {
        val layoutParams = window.attributes
        previousBrightness = layoutParams.screenBrightness
        layoutParams.screenBrightness =  MAX_BRIGHTNESS
        window.attributes = layoutParams
    }

    /**
     * Calling this twice is harmless, since it does not change the saved value.
     */
    internal fun resetBrightness(window: Window) {
        val layoutParams = window.attributes
        layoutParams.screenBrightness = previousBrightness
        window.attributes = layoutParams
    }

    companion object {
        /**
         * 1f is the highest value screenBrightness accepts.
         */
        const val MAX_BRIGHTNESS = 1f
    }
}
