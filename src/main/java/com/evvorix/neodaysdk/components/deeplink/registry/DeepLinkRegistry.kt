package com.evvorix.neodaysdk.components.deeplink.registry

import com.evvorix.neodaysdk.components.deeplink.model.DeepLinkIdentifier

class DeepLinkRegistry: DeepLinking {

    /**
     * Keyed by instance, since DeepLinkIdentifier does not override equals; lookups need the
     * shared instance from its companion map, not a new one.
     */
    private val registry: HashMap<DeepLinkIdentifier, DeepLinkHandling> = HashMap()

    /// Returns a list of registered deep link compatible components.
    override val registeredDeepLinkComponents: List<DeepLinkIdentifier>
        get() = this.registry.keys.toList()


    /// Registers a `DeepLinkHandling` component.
    /// Once this is registered, this component will be
    /// available for deep linking.
    ///
    /// - Parameter deepLinkHandler: The `DeepLinkHandling` component.
    ///
    override fun register(deepLinkHandler: DeepLinkHandling) {

        // A second handler with the same name replaces the first.
        this.registry[deepLinkHandler.name] = deepLinkHandler
    }

    /// Fetches a `DeepLinkHandling` component for triggering a deep link action.
    /// The actual triggering of the deep link action is delegated to the component.
    ///
    /// - Parameter name: The name of the `DeepLinkHandling` component that should be fetched from the registry.
    ///
    override fun fetch(name: DeepLinkIdentifier): DeepLinkHandling? {

        return this.registry[name]
    }

}
