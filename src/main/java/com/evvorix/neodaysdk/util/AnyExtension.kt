/*
 * Converts any object into a Gson JSON tree using a fresh default Gson instance.
 */
package com.evvorix.neodaysdk.util

import com.google.gson.Gson
import com.google.gson.JsonElement

internal fun Any.toJsonElement(): JsonElement = Gson().toJsonTree(this)
