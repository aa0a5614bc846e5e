/*
 * Shows a lottery prize result full screen by placing LotteryDrawResultScreen inside a Dialog and
 * Surface. The caller's onDismissRequest serves as both the system dismiss callback and the
 * screen's dismiss button, and onButtonClick is passed through as is, null included.
 */
package com.evvorix.neodaysdk.components.mglottery

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evvorix.neodaysdk.components.mglottery.component.LotteryDrawResultScreen
import com.evvorix.neodaysdk.components.mglottery.model.LotteryPrize
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle

@Composable
fun LotteryDrawsDialog(
    prize: LotteryPrize,
    siteStyle: SiteStyle,
    buttonText: String,
    onDismissRequest: () -> Unit,
    onButtonClick: (() -> Unit)? = null,
) {
    // Outside taps are ignored. Turning off the platform default width lets the content span the
    // whole window, not a narrow dialog card.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
        ) {
            LotteryDrawResultScreen(
                prize = prize,
                siteStyle = siteStyle,
                buttonText = buttonText,
                onDismissButtonClick = onDismissRequest,
                onButtonClick = onButtonClick
            )
        }
    }
}
