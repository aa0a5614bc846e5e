/*
 * Creates a new MGWebviewViewModel bound to the given repository on every create call.
 */
package com.evvorix.neodaysdk.components.mgwebview.viewmodel

import com.evvorix.neodaysdk.components.mgwebview.domain.repository.MGWebViewRepository

class MGWebviewViewModelFactory(
    private val repo: MGWebViewRepository
) : Factory<MGWebviewViewModel> {
    override fun create(): MGWebviewViewModel {
        return MGWebviewViewModel(repo)
    }
}
