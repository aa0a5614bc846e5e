/*
 * Turns a flow of preferences snapshots into a flow of client-token strings, with one emission per
 * upstream snapshot, using ClientTokenMapCollector.
 */
package com.evvorix.neodaysdk

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClientTokenFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ClientTokenMapCollector<String>(collector))
    }
}
