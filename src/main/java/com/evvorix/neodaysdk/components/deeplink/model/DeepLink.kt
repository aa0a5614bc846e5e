package com.evvorix.neodaysdk.components.deeplink.model

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.deeplink.model.converter.DeepLinkConverter

/**
 * A class used to trigger specific components with input data from a `deep link`.
 * 
 * @param identifier
 *      Deep link's identifier used to lookup the actual component to handle it.
 * @param data
 *      Dynamic payload data to be parsed and handled.
 * 
 */
@JsonAdapter(DeepLinkConverter::class)
class DeepLink(
    var identifier: DeepLinkIdentifier,
    var data: Any
) {

    override fun equals(other: Any?): Boolean {
        // Identifiers match by rawValue, not by instance, so two separately built identifiers with
        // the same string still make the links equal.
        return other is DeepLink
                &&
                (this.identifier.rawValue == other.identifier.rawValue)
                &&
                (this.data == other.data)
    }

    override fun hashCode(): Int {
        var result = identifier.rawValue.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }
}
