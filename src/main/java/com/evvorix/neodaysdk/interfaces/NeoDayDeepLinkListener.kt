package com.evvorix.neodaysdk.interfaces

import com.evvorix.neodaysdk.classes.NeoDayViewController
import com.evvorix.neodaysdk.components.deeplink.model.DeepLink

/**
 * The receiver calls factoryMethod, which passes the created controller, or a failure, to
 * onCompletion. deepLink may be null.
 */
public interface NeoDayDeepLinkListener {
    /**
     * Gets triggered when a deep link url has been received
     * @param deepLink Called deep link url
     * @param factoryMethod to create the neoday view controller which will be pushed into the own navigation controller
     */
    public fun handleDeepLink(
        deepLink: DeepLink?,
        factoryMethod: (onCompletion: (Result<NeoDayViewController>) -> Unit) -> Unit
    )
}
