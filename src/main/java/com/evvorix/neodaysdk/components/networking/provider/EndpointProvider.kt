/*
 * Contract for building an implementation of a given service interface class.
 */
package com.evvorix.neodaysdk.components.networking.provider

interface EndpointProvider {
    fun <T> create(clazz: Class<T>): T
}
