/*
 * Generic no-argument factory; out T lets a Factory of a subtype stand in for a Factory of its
 * supertype.
 */
package com.evvorix.neodaysdk.components.mgwebview.viewmodel

interface Factory<out T> {
    fun create(): T
}
