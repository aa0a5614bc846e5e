/*
 * Produces EndpointProvider instances; the Retrofit factory builds one per make call.
 */
package com.evvorix.neodaysdk.components.networking.provider

interface EndpointProviderFactory {
    fun make(): EndpointProvider
}
