/*
 * Domain contract for getting a WebViewToken, with errors reported inside the Result instead of
 * thrown.
 */
package com.evvorix.neodaysdk.components.mgwebview.domain.repository

import com.evvorix.neodaysdk.components.mgwebview.domain.model.WebViewToken

interface MGWebViewRepository {
    suspend fun requestToken(): Result<WebViewToken>
}
