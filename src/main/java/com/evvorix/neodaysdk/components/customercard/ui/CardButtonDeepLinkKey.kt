/*
 * Builds a key from a button's deep-link identifier raw value and its index joined by a hyphen, so
 * repeated identifiers still differ.
 */
package com.evvorix.neodaysdk.components.customercard.ui

import com.evvorix.neodaysdk.components.customercard.model.CardButton

internal object CardButtonDeepLinkKey : Function2<Int, CardButton, Any> {
    override fun invoke(index: Int, cardButton: CardButton): Any {
        return "${cardButton.deeplink.identifier.rawValue}-$index"
    }
}
