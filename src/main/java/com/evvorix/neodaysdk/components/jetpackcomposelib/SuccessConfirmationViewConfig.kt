package com.evvorix.neodaysdk.components.jetpackcomposelib

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Customization options for the [NDSuccessConfirmationView].
 * Allows developers to style the view's background color and text appearance.
 */
class SuccessConfirmationViewConfig internal constructor(
    val backgroundColor: Color,
    val textStyle: TextStyle
) {
    /**
     * The constructor is internal, so instances are created inside the SDK, through the companion's
     * makeWithSiteStyle.
     */
    companion object
}
