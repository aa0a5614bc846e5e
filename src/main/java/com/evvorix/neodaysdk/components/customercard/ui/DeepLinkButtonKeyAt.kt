/*
 * Adapts a two-argument key function to an index-only one by looking up items[index], which throws
 * for indexes out of range.
 */
package com.evvorix.neodaysdk.components.customercard.ui

import com.evvorix.neodaysdk.components.customercard.model.CardButton

internal class DeepLinkButtonKeyAt(
    private val key: (Int, CardButton) -> Any,
    private val items: List<CardButton>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
