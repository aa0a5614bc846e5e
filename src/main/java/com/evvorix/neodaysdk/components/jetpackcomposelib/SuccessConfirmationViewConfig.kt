package com.evvorix.neodaysdk.components.jetpackcomposelib

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Customization options for the [NDSuccessConfirmationView].
 * Allows developers to style the view's background color and text appearance.
 */
class SuccessConfirmationViewConfig private constructor(
    val backgroundColor: Color,
    val textStyle: TextStyle
) {
    /**
     * The constructor is private, so instances can only be created from inside this class or its
     * companion.
     */
    companion object
}
