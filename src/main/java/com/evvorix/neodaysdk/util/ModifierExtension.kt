/*
 * Appends the ifTrue chain only when condition holds, otherwise returns the receiver.
 */
package com.evvorix.neodaysdk.util

import androidx.compose.ui.Modifier

internal fun Modifier.applyIf(condition: Boolean, ifTrue: Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.ifTrue()) else this
