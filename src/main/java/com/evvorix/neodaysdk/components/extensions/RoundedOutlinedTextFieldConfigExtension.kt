/*
 * Builds a rounded outlined text field config whose fonts, colours, border colours and shape come
 * from SiteStyle, keyed by the BackOfficeNonSuppliedConfig singleton. It adds to the other field
 * builders here a placeholder style, caller-supplied input behaviour and an optional trailing
 * icon. The caller gives the icon as a function of a Color, and it is wrapped so the site's icon
 * tint reaches it at draw time. The colour set is built first, then everything is passed to
 * defaults() by name.
 */
package com.evvorix.neodaysdk.components.extensions

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.VisualTransformation
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextFieldColors
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextFieldConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.inputShape
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

/**
 * Create a [RoundedOutlinedTextFieldConfig] styled from [siteStyle]; [trailingIcon] receives the site's icon tint color.
 */
@Composable
fun RoundedOutlinedTextFieldConfig.Companion.makeWithSiteStyle(
    siteStyle: SiteStyle,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    trailingIcon: (@Composable (Color) -> Unit)? = null

): RoundedOutlinedTextFieldConfig {
    // Read during composition, which is why the function is composable.
    val context = LocalContext.current
    val labelTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldLabelColor, context))
    val labelTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.fieldLabelFont, context).setColor(labelTextColor)
    val valueTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldValueColor, context))
    val valueTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.fieldValueFont, context).setColor(valueTextColor)
    // Unlike the date picker and dropdown builders in this document, this one sets a placeholder
    // style, again as font key plus separate colour key.
    val placeholderTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldPlaceholderColor, context))
    val placeholderTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.fieldPlaceholderFont, context).setColor(placeholderTextColor)
    val errorTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldErrorMessageColor, context))
    val errorTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.fieldErrorMessageFont, context).setColor(errorTextColor)
    val unfocusedBorderColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldUnfocusedBorderColor, context))
    val focusedBorderColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldFocusedBorderColor, context))
    val errorBorderColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldErrorBorderColor, context))
    val containerColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldBackgroundColor, context))

    // The colour set is the same mapping used by the other two field builders: value colour as
    // text colour, plus background and three border states.
    val colors = RoundedOutlinedTextFieldColors.defaults(
        textColor = valueTextColor,
        backgroundColor = containerColor,
        unfocusedBorderColor = unfocusedBorderColor,
        focusedBorderColor = focusedBorderColor,
        errorBorderColor = errorBorderColor
    )
    // Resolved on every call, even when no trailingIcon is given; the colour is captured by the
    // wrapper lambda below.
    val trailingIconColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldIconTintColor, context))
    // Wraps the caller's icon so it is drawn with the site's tint color
    val resolvedTintIcon: (@Composable () -> Unit)? =
        if (trailingIcon != null)
            (@Composable { trailingIcon(trailingIconColor) })
        else
            null
    // visualTransformation and the keyboard settings pass through unchanged; the config holds no
    // enabled flag (RoundedOutlinedTextField takes its own). A null trailingIcon passes null, so
    // the field has no trailing icon.
    return RoundedOutlinedTextFieldConfig.defaults(
        labelTextStyle = labelTextStyle,
        valueTextStyle = valueTextStyle,
        placeholderTextStyle = placeholderTextStyle,
        errorMessageStyle = errorTextStyle,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        trailingIcon = resolvedTintIcon,
        colors = colors,
        shape = siteStyle.inputShape
    )
}
