/*
 * Declares the preference keys for the stored client, access and refresh tokens and their expiry,
 * plus a Context extension that opens one DataStore file named tokens.
 */
package com.evvorix.neodaysdk.classes

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

val KEY_CLIENT_TOKEN = stringPreferencesKey("key_client_token")
val KEY_ACCESS_TOKEN = stringPreferencesKey("key_access_token")
val KEY_REFRESH_TOKEN = stringPreferencesKey("key_refresh_token")
val KEY_TOKEN_EXPIRATION = longPreferencesKey("key_token_expiration")

/**
 * The preferencesDataStore delegate keeps one instance per process, and a second DataStore on the
 * same file is not allowed.
 */
val Context.tokensDataStore: DataStore<Preferences> by preferencesDataStore("tokens")
