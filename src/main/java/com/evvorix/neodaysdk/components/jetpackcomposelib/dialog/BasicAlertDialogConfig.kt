package com.evvorix.neodaysdk.components.jetpackcomposelib.dialog

import androidx.compose.ui.text.TextStyle

/**
 * Class for configuring a basic alert dialog.
 *
 * This class defines the configuration parameters for a basic alert dialog,
 * including title, content, button texts, and callbacks for button clicks.
 *
 * @property title Optional title of the alert dialog.
 * @property titleStyle Text style for the title.
 * @property content The main content text of the alert dialog.
 * @property contentStyle Text style for the content text.
 * @property onDismissRequest Callback triggered when the dialog is dismissed.
 * @property dismissOnBack Determines if the dialog can be dismissed by pressing the back button.
 * @property dismissOnOutside Determines if the dialog can be dismissed by tapping outside.
 * @property positiveButtonText Text for the positive button.
 * @property negativeButtonText Text for the negative button.
 * @property showNegativeButton Flag to determine if the negative button should be visible.
 * @property buttonTextStyle Text style for button texts.
 * @property onClickPositiveButton Optional callback for a click event on the positive button.
 * @property onClickNegativeButton Optional callback for a click event on the negative button.
 */
class BasicAlertDialogConfig
    (
    val title: String?,
    val titleStyle: TextStyle,
    val content: String,
    val contentStyle: TextStyle,
    val onDismissRequest: () -> Unit,
    val dismissOnBack: Boolean = true,
    val dismissOnOutside: Boolean = true,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val showNegativeButton: Boolean = false,
    val buttonTextStyle: TextStyle,
    val onClickPositiveButton: (() -> Unit)? = null,
    val onClickNegativeButton: (() -> Unit)? = null
    ) {
    // Empty companion object so callers can declare extension functions on BasicAlertDialogConfig
    // itself, such as preset factories; it holds no members of its own.
    companion object
}
