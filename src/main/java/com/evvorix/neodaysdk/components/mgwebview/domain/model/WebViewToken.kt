/*
 * Domain-side nonce holder, kept free of the network layer's Gson annotations.
 */
package com.evvorix.neodaysdk.components.mgwebview.domain.model

data class WebViewToken(
    val nonce: String
)
