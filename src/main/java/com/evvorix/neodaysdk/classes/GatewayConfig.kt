/*
 * Groups the gateway and client web URIs with client and site identifiers.
 */
package com.evvorix.neodaysdk.classes

import android.net.Uri

data class GatewayConfig(
    val gateway: Uri,
    val clientWebURL: Uri,
    val clientId: String,
    val xSiteToken: String,
    val siteStyleId: String,
)
