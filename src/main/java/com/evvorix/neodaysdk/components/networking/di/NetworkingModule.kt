/*
 * Holds the shared EndpointProvider, which must be assigned before its first read or access
 * throws.
 */
package com.evvorix.neodaysdk.components.networking.di

import com.evvorix.neodaysdk.components.networking.provider.EndpointProvider

object NetworkingModule {

    lateinit var endpointProvider: EndpointProvider
}
