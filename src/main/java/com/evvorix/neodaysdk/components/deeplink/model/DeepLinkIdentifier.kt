package com.evvorix.neodaysdk.components.deeplink.model

import com.google.gson.annotations.JsonAdapter
import com.evvorix.neodaysdk.components.deeplink.model.converter.DeepLinkIdentifierConverter

/**
 * Identifies a particular deep link.
 * Can be used to register deep link handlers and to perform deep linking.
 *
 * @param rawValue
 *      The value of the deep link identifier.
 *
 */
@JsonAdapter(DeepLinkIdentifierConverter::class)
class DeepLinkIdentifier(val rawValue: String) {

    companion object {

        private val internalMap: HashMap<String, DeepLinkIdentifier> = HashMap()

        fun getEntryFor(key: String): DeepLinkIdentifier {

            if (internalMap[key] == null) {

                // The new identifier registers itself in the map
                return DeepLinkIdentifier(key)
            }
            return this.internalMap[key]!!
        }

        /**
         * Lookup only: unlike getEntryFor, an unknown key gives null and registers nothing.
         */
        fun get(key: String): DeepLinkIdentifier? {

            return this.internalMap[key]
        }
    }

    /**
     * Every construction registers itself under rawValue, including a direct constructor call, and
     * replaces any earlier instance for that key.
     */
    init { internalMap[rawValue] = this }
}
