/*
 * Draws a circular icon button that shows and flips the scanner torch state. The torch state is
 * read from the TorchLight object, not held by the button. That state picks the active or idle
 * color and icon from the supplied defaults. A click asks TorchLight to switch to the opposite of
 * the state read at that moment.
 */
package com.evvorix.neodaysdk.components.scanner.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.components.scanner.MGScannerScreenDefaults
import com.evvorix.neodaysdk.components.scanner.TorchLight

/**
 * Torch light button to activate scanner torchlight.
 */
@Composable
public fun TorchLightButton(
    torchLight: TorchLight,
    modifier: Modifier = Modifier,
    torchLightButtonDefaults: MGScannerScreenDefaults.TorchLightButtonDefaults,
) {
    // One color serves both the 2dp circular border and the icon tint, so the two always match.
    val torchLightColor = if (torchLight.isTorchLightOn()) {
        torchLightButtonDefaults.activeColor
    } else {
        torchLightButtonDefaults.idleColor
    }

    // The caller's modifier is chained after size and border with then, so it adds to those
    // settings rather than replacing them.
    IconButton(
        modifier = Modifier
            .size(torchLightButtonDefaults.preferredSize)
            .border(BorderStroke(2.dp, torchLightColor), CircleShape)
            .then(modifier),
        onClick = { torchLight.toggleTorchLight(!torchLight.isTorchLightOn()) },
    ) {
        // The two branches differ only in the icon resource, and the content description stays
        // "Flash" in both states.
        when (torchLight.isTorchLightOn()) {
            true -> {
                Icon(
                    painter = painterResource(torchLightButtonDefaults.activeIcon),
                    contentDescription = "Flash",
                    tint = torchLightColor
                )
            }

            false -> {
                Icon(
                    painter = painterResource(torchLightButtonDefaults.idleIcon),
                    contentDescription = "Flash",
                    tint = torchLightColor
                )
            }
        }
    }
}
