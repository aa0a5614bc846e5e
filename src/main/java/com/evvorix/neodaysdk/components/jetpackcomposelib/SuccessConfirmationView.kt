/*
 * Shows a rounded confirmation banner near the top of the screen that slides and fades in, hides
 * itself after a delay or on any tap, and then calls the caller's dismiss callback. One
 * MutableTransitionState drives everything. The timer and the tap handler only set its target to
 * hidden, and AnimatedVisibility runs the exit. Composition checks that state to learn when the
 * exit has ended.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.evvorix.neodaysdk.R
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization

import kotlinx.coroutines.delay

/**
 * The text defaults to a localized "changes saved" title. The config supplies the banner's
 * background colour and text style.
 */
@Composable
fun SuccessConfirmationView(
    text: String = NDLocalization.translationFor("generic_confirmation_changes_saved_title"),
    config: SuccessConfirmationViewConfig,
    onDismiss: () -> Unit
) {
    // The state starts hidden with a target of visible, so the enter animation plays on first
    // composition instead of the banner appearing at once.
    val state = remember { MutableTransitionState(false).apply { targetState = true } }
    // Once the exit animation has finished, notify the caller.
    if (!state.targetState && !state.currentState) {
        // The target and current states are both false only once the exit animation has settled.
        // They are also false in the first frame, but the target is already true by then, so the
        // callback does not fire early.
        onDismiss()
    }
    // Auto-hide after a few seconds.
    LaunchedEffect(Unit) {
        // The timer starts with the enter animation. The banner is fully in at 500 ms, starts
        // leaving at 4000 ms and has gone by about 4500 ms.
        delay(4000)
        state.targetState = false
    }
    // The maximum zIndex draws the banner above its siblings in the same parent.
    AnimatedVisibility(
        modifier = Modifier.zIndex(Float.MAX_VALUE),
        visibleState = state,
        enter = slideInVertically(animationSpec = tween(500)) + fadeIn(),
        exit = slideOutVertically(animationSpec = tween(500)) + fadeOut()
    ) {
        // The box fills the whole screen, so a tap anywhere starts the exit early. If the timer
        // fires afterwards, it sets the same target again.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { state.targetState = false },
            contentAlignment = Alignment.TopCenter
        ) {
            // The row sits 32 dp below the top. It is clipped before the background is drawn, so
            // the colour follows the 16 dp corners.
            Row(
                modifier = Modifier
                    .absoluteOffset(y = 32.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(config.backgroundColor)
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The tick icon is tinted with the text colour so that it matches the message.
                Image(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(R.drawable.ic_done),
                    contentDescription = "Done",
                    colorFilter = ColorFilter.tint(config.textStyle.color)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = text,
                    style = config.textStyle
                )
            }
        }
    }
}
