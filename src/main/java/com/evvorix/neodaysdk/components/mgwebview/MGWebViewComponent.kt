/*
 * Describes a web component to load by client URL and path, with string parameters, an
 * authentication flag and a locale.
 */
package com.evvorix.neodaysdk.components.mgwebview

import com.evvorix.neodaysdk.classes.NeoDayLocale

data class MGWebViewComponent(
    val webClientUrl: String,
    val componentPath: String,
    val parameters: Map<String, String> = emptyMap(),
    val requiresAuthentication: Boolean,
    val locale: NeoDayLocale
)
