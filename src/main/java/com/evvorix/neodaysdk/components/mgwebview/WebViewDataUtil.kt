/*
 * Parses a JSON payload into a redirect URL and query items and exposes both as Compose state, so
 * readers recompose when they change; clear resets both.
 */
package com.evvorix.neodaysdk.components.mgwebview

import androidx.compose.runtime.mutableStateOf
import org.json.JSONObject

object WebViewDataUtil {
    val redirectUrl = mutableStateOf<String?>(null)
    val queryItems = mutableStateOf<Map<String, String>>(emptyMap())

    fun setData(jsonStr: String) {
        // Invalid JSON makes the constructor throw before any state changes.
        val jsonObj = JSONObject(jsonStr)
        val queryItems = mutableMapOf<String, String>()
        if (jsonObj.has("redirectUrl")) {
            val redirectUrl = jsonObj.optString("redirectUrl")
            if (redirectUrl.isNotBlank()) {
                val redirectUrlArr = redirectUrl.split("?")
                if (redirectUrlArr.isNotEmpty()) {
                    this.redirectUrl.value = redirectUrlArr[0]
                }
                if (redirectUrlArr.size > 1) {
                    val queryItemsStr = redirectUrlArr[1]
                    queryItemsStr.split("&").forEach {
                        val queryItem = it.split("=")
                        if (queryItem.size == 2) {
                            queryItems[queryItem[0]] = queryItem[1]
                        }
                    }
                }
            } else {
                this.redirectUrl.value = null
            }


        } else {
            this.redirectUrl.value = null
        }

        if (jsonObj.has("queryItems")) {
            val queryItemsArr = jsonObj.optJSONArray("queryItems")
            if (queryItemsArr != null) {
                for (i in 0 until queryItemsArr.length()) {
                    // Each array element must be an object, and only its first key is read. Blank
                    // values are skipped, and a key already taken from the URL is overwritten.
                    val obj = queryItemsArr.getJSONObject(i)
                    val key = obj.keys().next()
                    val value = obj.optString(key)
                    if (value.isNotBlank()) {
                        queryItems[key] = value
                    }
                }
            }
            // Query items are published in both branches, so items taken from the URL are kept
            // when the array is absent.
            this.queryItems.value = queryItems
        } else {
            this.queryItems.value = queryItems
        }
    }

    fun clear() {
        redirectUrl.value = null
        queryItems.value = mapOf()
    }
}
