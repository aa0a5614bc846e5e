/*
 * Passes each preferences snapshot downstream as just its access-token value.
 */
package com.evvorix.neodaysdk

import androidx.datastore.preferences.core.Preferences

import com.evvorix.neodaysdk.classes.KEY_ACCESS_TOKEN

import kotlinx.coroutines.flow.FlowCollector

class AccessTokenMapCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key is emitted as an empty string, so downstream collectors never receive
        // null.
        collector.emit(value[KEY_ACCESS_TOKEN] ?: "")
    }
}
