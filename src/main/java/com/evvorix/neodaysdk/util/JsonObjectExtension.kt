/*
 * Reads a key as a string, giving null when the key is missing or holds JSON null.
 */
package com.evvorix.neodaysdk.util

import com.google.gson.JsonObject

internal fun JsonObject.optString(key: String): String? = if (has(key)) {
    if (!get(key).isJsonNull) {
        get(key).asString
    } else null
} else null
