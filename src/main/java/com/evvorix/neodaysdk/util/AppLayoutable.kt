/*
 * Contract for types that expose an optional appLayout string value.
 */
package com.evvorix.neodaysdk.util

interface AppLayoutable {

    val appLayout: String?

}
