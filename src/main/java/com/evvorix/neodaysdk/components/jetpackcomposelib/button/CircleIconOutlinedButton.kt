/*
 * Draws an outlined icon button whose size, shape, border, background color and icon tint all come
 * from a CircleIconButtonConfig; with no icon given it shows the back arrow labelled "Back".
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun CircleIconOutlinedButton(
    onClick: () -> Unit,
    config: CircleIconButtonConfig,
    modifier: Modifier = Modifier,
    imageVector: ImageVector = Icons.Default.ArrowBack,
    contentDescription: String? = "Back"
) {
    // Zero content padding keeps the icon centered in the fixed config size, and contentColor
    // becomes the LocalContentColor that Icon uses as its default tint.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.size(config.preferredSize),
        shape = config.shape,
        border = config.border,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = config.backgroundColor,
            contentColor = config.tint
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Icon(imageVector = imageVector, contentDescription = contentDescription)
    }
}
