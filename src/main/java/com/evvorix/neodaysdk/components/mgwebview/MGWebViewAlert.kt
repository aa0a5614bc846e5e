/*
 * Holds the text and tap callbacks of a web view alert; the title and the negative button are
 * optional.
 */
package com.evvorix.neodaysdk.components.mgwebview

data class MGWebViewAlert(
    val title: String? = null,
    val message: String,
    val positiveButtonText: String,
    val negativeButtonText: String? = null,
    val onTappedPositiveButton: () -> Unit,
    val onTappedNegativeButton: (() -> Unit)? = null
)
