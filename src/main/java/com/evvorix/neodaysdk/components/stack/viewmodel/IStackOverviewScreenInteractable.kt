/*
 * Declares the one tap callback a stack overview screen sends to its view model.
 */
package com.evvorix.neodaysdk.components.stack.viewmodel

import com.evvorix.neodaysdk.components.stack.model.StackDetailItem

internal interface IStackOverviewScreenInteractable {
    fun onTappedStackItem(stackDetailItem: StackDetailItem)
}
