/*
 * Callback that receives a reload data string broadcast by the registry.
 */
package com.evvorix.neodaysdk.components.mgwebview

interface WebViewReloadDataListener {
    fun onReloadData(data: String)
}
