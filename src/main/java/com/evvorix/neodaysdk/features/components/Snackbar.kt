/*
 * Renders a Material snackbar whose colours and fonts come from the site style instead of Material
 * theme defaults. Each colour and font key is read from the shared BackOfficeNonSuppliedConfig
 * instance and resolved through SiteStyle with the current context. The styled message text and
 * the optional action button are then passed to the Material Snackbar.
 */
package com.evvorix.neodaysdk.features.components

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor
import com.evvorix.neodaysdk.components.sitestyle.util.setTextDecoration

/**
 * Shape defaults to square corners and elevation to 6 dp. With actionOnNewLine false, the action
 * sits beside the message.
 */
@Composable
fun Snackbar(snackbarData: SnackbarData, siteStyle: SiteStyle, modifier: Modifier = Modifier, actionOnNewLine: Boolean =
    false, shape: Shape = RectangleShape, elevation: Dp = 6.dp
) {
  val context = LocalContext.current
  val backgroundColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.snackbarBackgroundColor, context))
  val contentColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.snackbarContentTextColor, context))
  // The font comes from the site style, and its colour is replaced with the content colour.
  val style = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.snackbarContentTextFont, context).setColor(contentColor)

  val actionColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.snackbarActionTextColor, context))
  // Action text gets its own colour and is always underlined, so it stands apart from the message.
  val actionTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.snackbarActionTextFont, context).setColor(actionColor).setTextDecoration(TextDecoration.Underline)


  // The action button is only shown when the snackbar has an action label
  val action: @Composable (() -> Unit)? = snackbarData.actionLabel?.let { actionLabel ->
    @Composable {
      val colors: ButtonColors = ButtonDefaults.textButtonColors(contentColor = actionTextStyle.color)
      // performAction dismisses the snackbar and reports an action-performed result to whoever
      // showed it.
      TextButton({ snackbarData.performAction() }, colors = colors ) {
        Text(actionLabel, style = actionTextStyle)
      }
    }
  }

  androidx.compose.material.Snackbar(
    modifier = modifier,
    action = action,
    actionOnNewLine = actionOnNewLine,
    shape = shape,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    elevation = elevation,
  ) {
    // An explicit colour in the style takes precedence over the contentColor that the Material
    // Snackbar provides.
    Text(snackbarData.message, style = style)
  }
}
