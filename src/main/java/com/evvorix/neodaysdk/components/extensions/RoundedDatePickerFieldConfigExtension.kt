/*
 * Builds the styling config for a rounded date picker field from the given SiteStyle, looking up
 * each style by a key held in the BackOfficeNonSuppliedConfig singleton. Each text style is
 * fetched by its font key and then recoloured with a separate colour key, so font and colour are
 * configured independently. Border and background colours are grouped into
 * RoundedOutlinedTextFieldColors, while the text styles and the site's input shape go straight
 * into defaults().
 */
package com.evvorix.neodaysdk.components.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedDatePickerFieldConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextFieldColors
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.inputShape
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

/**
 * Marked composable only because it reads LocalContext.current, so it must be called during
 * composition and not from a click handler or other plain code.
 */
@Composable
fun RoundedDatePickerFieldConfig.Companion.makeWithSiteStyle(
    siteStyle: SiteStyle
): RoundedDatePickerFieldConfig {
    val context = LocalContext.current
    // The label colour is resolved before the label style so it can be applied on top of whatever
    // colour the label font style carries.
    val labelTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldLabelColor, context))
    val labelTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.fieldLabelFont, context).setColor(labelTextColor)
    // valueTextColor is used twice: it tints the value text style and also becomes textColor in
    // the colour set below.
    val valueTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldValueColor, context))
    val valueTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.fieldValueFont, context).setColor(valueTextColor)
    val errorTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldErrorMessageColor, context))
    val errorTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.fieldErrorMessageFont, context).setColor(errorTextColor)
    val unfocusedBorderColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldUnfocusedBorderColor, context))
    val focusedBorderColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldFocusedBorderColor, context))
    val errorBorderColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldErrorBorderColor, context))
    val containerColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldBackgroundColor, context))

    // Settings not named here, such as any placeholder style, keep whatever defaults() gives them.
    return RoundedDatePickerFieldConfig.defaults(
        labelTextStyle = labelTextStyle,
        valueTextStyle = valueTextStyle,
        errorMessageStyle = errorTextStyle,
        colors = RoundedOutlinedTextFieldColors.defaults(
            textColor = valueTextColor,
            backgroundColor = containerColor,
            unfocusedBorderColor = unfocusedBorderColor,
            focusedBorderColor = focusedBorderColor,
            errorBorderColor = errorBorderColor

        ),
        shape = siteStyle.inputShape
    )
}
