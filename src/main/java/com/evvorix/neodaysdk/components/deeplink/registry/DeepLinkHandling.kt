package com.evvorix.neodaysdk.components.deeplink.registry

import com.evvorix.neodaysdk.components.deeplink.model.DeepLink
import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier

/**
 * Each component conforming to this interface will
 * be used to trigger various actions/navigations
 * based on the data they receive as the payload from `DeepLink`.
 *
 * In order to make it known to the system, it needs to be registered
 * on the registry object.
 */
interface DeepLinkHandling {

    /// The name for the component that conforms to `DeepLinkHandling`
    val name: DeepLinkIdentifier

    /**
     * Receives the whole link; when parsed by DeepLinkConverter, data is a map of Boolean, Number,
     * String or nested maps.
     */
    fun handle(deepLink: DeepLink)
}
