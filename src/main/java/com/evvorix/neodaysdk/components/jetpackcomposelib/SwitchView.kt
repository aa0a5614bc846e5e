/*
 * A custom toggle switch drawn with Compose. A Canvas paints the rounded track and a circular
 * Spacer drawn over it acts as the thumb. The thumb's horizontal offset animates between two pixel
 * positions whenever checked changes. A tap anywhere on the Box passes the inverted state to
 * onCheckedChange, and the switch only moves once the caller passes that value back in as checked.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun SwitchView(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        size: DpSize = DpSize(50.dp, 30.dp),
        enabled: Boolean = true,
        colors: SwitchColors = SwitchDefaults.colors(),
        strokeColor: Color = Color(0xFFADB5BD),
        paddingValues: PaddingValues = PaddingValues(0.dp)
) {
    val trackColor: Color by colors.trackColor(enabled, checked)
    val strokeWidth: Dp = 1.dp
    val padding: Dp = 1.dp
    // The thumb diameter is the height minus padding on both sides, so the default 30.dp height
    // gives a 28.dp thumb.
    val thumbSize = size.height - (padding * 2)

    val density = LocalDensity.current
    // The target is a pixel offset from the left edge. With the default 50x30.dp size, checked
    // gives 50 - 28 = 22.dp and unchecked gives 2.dp. animateFloatAsState eases toward whichever
    // target the current recomposition supplies.
    val thumbOffset: Float by animateFloatAsState(
            with(density) {
                if (checked) {
                    (size.width - thumbSize).toPx()
                } else (padding * 2).toPx()
            }
    )
    // Padding comes before clickable, so the caller's padding is not part of the touch area. The
    // whole remaining box, track and thumb included, toggles the state.
    Box(
            modifier = Modifier
                    .padding(paddingValues)
                    .clickable(enabled = enabled) { onCheckedChange(!checked) },
            contentAlignment = Alignment.TopStart
    ) {
        // The track is filled with trackColor when checked and drawn as a 1.dp outline in
        // strokeColor otherwise.
        Canvas(
                modifier = Modifier
                        .padding(padding)
                        .size(size),
                onDraw = {
                    drawRoundRect(
                            color = if (checked) trackColor else strokeColor,
                            cornerRadius = CornerRadius(
                                    x = this.size.height.dp.toPx(),
                                    y = this.size.height.dp.toPx()
                            ),
                            style = if (checked) Fill else Stroke(width = strokeWidth.toPx())
                    )
                }
        )

        // CenterStart centres the thumb vertically, so only its x offset changes. requiredSize
        // keeps the thumb at thumbSize even if the parent's constraints are tighter.
        Spacer(
                modifier = Modifier
                        .align(Alignment.CenterStart)
                        .offset { IntOffset(thumbOffset.roundToInt(), 0) }
                        .requiredSize(thumbSize)
                        .shadow(6.dp, shape = CircleShape, clip = false)
                        .background(colors.thumbColor(enabled, checked).value, shape = CircleShape)
        )
    }

}
