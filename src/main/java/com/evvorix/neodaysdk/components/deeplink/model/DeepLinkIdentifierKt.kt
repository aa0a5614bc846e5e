/*
 * Looks up or creates, via getEntryFor, the registered external-view deep link identifier.
 */
package com.evvorix.neodaysdk.components.deeplink.model

val DeepLinkIdentifier.Companion.externalLink: DeepLinkIdentifier
    get() = getEntryFor("deeplink-external-view")
