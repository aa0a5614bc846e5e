/*
 * Renders a single-choice dropdown field: an optional label, a 40 dp tappable box showing the
 * option at selectedIndex, a popup menu listing the options, a rotating chevron and an optional
 * error line. The only internal state is whether the menu is open. The chosen index is not stored
 * here, so the caller must pass the index given to onValueChanged back in as selectedIndex for the
 * shown value to change. Tapping the box opens the menu, picking an item closes it and reports
 * that item's index, and dismissing closes it without a report.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.fields

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.evvorix.neodaysdk.R

@Composable
fun RoundedDropdownField(
    label: String?,
    selectedIndex: Int,
    options: List<String>,
    config: RoundedDropdownFieldConfig,
    onValueChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    fieldModifier: Modifier = Modifier,
    focusManager: FocusManager? = LocalFocusManager.current,
    errorMessage: String? = null,
    enabled: Boolean = true,
    isError: Boolean = false
) {

    // Kept across recompositions by remember, this one flag drives the menu's visibility, the
    // border style and the chevron angle together.
    var isDropdownExpanded by remember { mutableStateOf(false) }

    // The chevron turns linearly over 300 ms between 0 and 180 degrees, so it points up while the
    // menu is open.
    val rotationAngle by animateFloatAsState(
        targetValue = if (isDropdownExpanded) 180f else 0f,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing)
    )

    // The border follows the menu's open state rather than real focus. Open and enabled gives the
    // focused thickness and color, and closed and enabled gives the unfocused ones. A disabled
    // field gets the unfocused thickness and the disabled text color.
    val border =
        BorderStroke(
            width = if (enabled && isDropdownExpanded) {
                TextFieldDefaults.FocusedBorderThickness
            } else {
                TextFieldDefaults.UnfocusedBorderThickness
            },
            color = if (enabled && isDropdownExpanded) {
                config.colors.focusedBorderColor
            } else if (enabled && !isDropdownExpanded) {
                config.colors.unfocusedBorderColor
            } else {
                config.colors.disabledTextColor
            }
        )

    Column(modifier = modifier) {
        if (label != null) {
            Text(text = label, style = config.labelTextStyle)

            Spacer(modifier = Modifier.height(5.dp))
        }

        // BoxWithConstraints exposes maxWidth, which sizes the popup below. The chevron is drawn
        // after the inner Column, so it sits over the field's right end.
        BoxWithConstraints(
            modifier = fieldModifier
                .fillMaxWidth()
                .height(40.dp)
        ) {
            Column {
                Column(
                    verticalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(config.shape)
                        .background(config.colors.backgroundColor)
                        .border(border, config.shape)
                        .clickable {
                            // Opening is only possible while the field is enabled
                            isDropdownExpanded = enabled
                            // Focus is cleared only when the menu actually opens, which takes
                            // focus away from any other field first.
                            if (isDropdownExpanded) {
                                focusManager?.clearFocus()
                            }
                        }
                ) {
                    // An index outside options, such as -1 before any choice, shows empty text
                    // instead of throwing.
                    Text(
                        text = options.getOrNull(selectedIndex) ?: "",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        style = config.valueTextStyle
                    )
                }

                // The menu is inset 16 dp on each side. For example, a 300 dp wide field gives a
                // 268 dp menu shifted 16 dp right, lining up with the value text's horizontal
                // padding.
                DropdownMenu(
                    expanded = isDropdownExpanded,
                    onDismissRequest = { isDropdownExpanded = false },
                    modifier = Modifier
                        .width(this@BoxWithConstraints.maxWidth - 32.dp)
                        .background(config.popupBackgroundColor),
                    offset = DpOffset(16.dp, 0.dp)
                ) {
                    // Items are reported by position, so duplicate option strings still map to
                    // distinct indices. The menu closes before the callback runs.
                    options.forEachIndexed { index, option ->
                        DropdownMenuItem(
                            onClick = {
                                isDropdownExpanded = false
                                onValueChanged(index)
                            }
                        ) {
                            Text(text = option, style = config.valueTextStyle)
                        }
                    }
                }
            }

            val painter = painterResource(id = R.drawable.ic_chevron_down)
            Image(
                painter = painter,
                contentDescription = "Chevron icon",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .alpha(if (enabled) 1f else 0.2f)
                    .padding(end = 16.dp)
                    .rotate(rotationAngle),
                colorFilter = ColorFilter.tint(config.chevronIconTint)
            )
        }

        // The error text shows only when isError is set and a message is given. Either one alone
        // shows nothing.
        if (isError && errorMessage != null) {
            Text(
                text = errorMessage,
                modifier = Modifier.padding(horizontal = 20.dp),
                style = config.errorMessageStyle
            )
        }
    }
}
