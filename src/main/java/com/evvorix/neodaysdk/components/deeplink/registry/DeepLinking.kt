package com.evvorix.neodaysdk.components.deeplink.registry

import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier

/**
 *  This registry keeps track of the deep link compatible objects.
 *  Only the objects that are registered will be eligible for a deep linking control flow.
 *
 *  This interface acts as an API for interacting with the registry.
 *
 */
interface DeepLinking {


    /// Returns a list of registered deep link compatible components.
    val registeredDeepLinkComponents: List<DeepLinkIdentifier>

    /// Registers a `DeepLinkHandling` component.
    /// Once this is registered, this component will be
    /// available for deep linking.
    ///
    /// - Parameter deepLinkHandler: The `DeepLinkHandling` component.
    ///
    fun register(deepLinkHandler: DeepLinkHandling)

    /// Fetches a `DeepLinkHandling` component for triggering a deep link action.
    /// The actual triggering of the deep link action is delegated to the component.
    ///
    /// - Parameter name: The name of the `DeepLinkHandling` component that should be fetched from the registry.
    ///
    fun fetch(name: DeepLinkIdentifier): DeepLinkHandling?
}
