/*
 * Exposes a replaceable Compose state holding the optional server date-time a view reads.
 */
package com.evvorix.neodaysdk.components.stack.ui.inputmethodbuttonviews

import androidx.compose.runtime.MutableState

import com.evvorix.neodaysdk.features.servertime.ServerDateTime

internal interface RequireServerDateTime {

    var serverDateTime: MutableState<ServerDateTime?>
}
