package com.evvorix.neodaysdk.components.jetpackcomposelib.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

/**
 * A composable function for displaying a basic alert dialog.
 *
 * This alert dialog supports displaying a title, content text, and two buttons:
 * a positive and an optional negative button. The appearance and behavior of the
 * dialog can be configured using the `BasicAlertDialogConfig`.
 *
 * @param config The configuration object containing the settings for the dialog, including
 *               title, content text, button texts, and their styles, as well as behavior
 *               settings such as dismiss on back press or click outside.
 * @param modifier An optional Modifier for this dialog component. This can be used to apply
 *                 layout modifications or additional styling.
 */
@Composable
fun BasicAlertDialog(
    config: BasicAlertDialogConfig,
    modifier: Modifier = Modifier
) {
    // onDismissRequest fires on back press or outside tap only when the matching DialogProperties
    // flag is true; both buttons also call it themselves.
    AlertDialog(
        onDismissRequest = config.onDismissRequest,
        modifier = modifier,
        title = config.title?.let {
            {
                // Built only for a non-null title; a null title passes null to the slot, leaving
                // it empty.
                Text(text = it, style = config.titleStyle,)
            }
        },
        text = {
            Text(
                text = config.content,
                style = config.contentStyle
            )
        }, buttons = {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Emitted before the positive button, so with Arrangement.End the positive button
                // always sits rightmost.
                if (config.showNegativeButton) {
                    // The optional callback runs first, then onDismissRequest runs even when that
                    // callback is null.
                    TextButton(
                        onClick = {
                            config.onClickNegativeButton?.invoke()
                            config.onDismissRequest.invoke()
                        },
                        modifier = Modifier.testTag("BasicAlertDialog_NegativeButton")
                    ) {
                        // uppercase() ignores the device locale, so "ok" always shows as "OK".
                        Text(
                            config.negativeButtonText.uppercase(),
                            style = config.buttonTextStyle,
                        )

                    }

                    // Added only with the negative button, so a lone positive button has no gap
                    // beside it.
                    Spacer(modifier = Modifier.width(16.dp))
                }

                // Same order as the negative button: the callback, then onDismissRequest.
                TextButton(
                    onClick = {
                        config.onClickPositiveButton?.invoke()
                        config.onDismissRequest.invoke()
                    },
                    modifier = Modifier.testTag("BasicAlertDialog_PositiveButton")
                ) {
                    Text(
                        config.positiveButtonText.uppercase(),
                        style = config.buttonTextStyle
                    )

                }
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = config.dismissOnBack,
            dismissOnClickOutside = config.dismissOnOutside
        )
    )
}
