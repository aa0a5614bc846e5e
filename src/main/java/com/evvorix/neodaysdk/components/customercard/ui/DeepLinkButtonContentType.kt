package com.evvorix.neodaysdk.components.customercard.ui

import com.evvorix.neodaysdk.components.customercard.model.CardButton

/**
 * Every button shares one null content type. Out-of-range indexes still throw, like the key
 * lookup.
 */
internal class DeepLinkButtonContentType(
    private val items: List<CardButton>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // No content type is used; the lookup only validates the index.
        items[index]
        return null
    }
}
