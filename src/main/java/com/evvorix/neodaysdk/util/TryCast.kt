/*
 * Runs the block on the receiver only when it is an instance of T.
 */
package com.evvorix.neodaysdk.util

inline fun <reified T> Any?.tryCast(block: T.() -> Unit) {
    if (this is T) {
        block()
    }
}
