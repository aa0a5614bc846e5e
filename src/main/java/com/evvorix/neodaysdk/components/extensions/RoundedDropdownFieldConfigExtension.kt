/*
 * Builds the styling config for a rounded dropdown field from SiteStyle, using the same keys and
 * text-style-plus-colour steps as the date picker builder. It adds two dropdown-only values: the
 * popup background and the chevron tint. Field colours are grouped into
 * RoundedOutlinedTextFieldColors, and the text styles, popup colour, tint and the site's input
 * shape go directly into defaults().
 */
package com.evvorix.neodaysdk.components.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedDropdownFieldConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextFieldColors
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.inputShape
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

/**
 * Composable only so it can read LocalContext.current, so it can be called only from composition.
 */
@Composable
fun RoundedDropdownFieldConfig.Companion.makeWithSiteStyle(
    siteStyle: SiteStyle
): RoundedDropdownFieldConfig {
    val context = LocalContext.current
    // The popup takes its own key rather than fieldBackgroundColor, so the open menu can differ
    // from the closed field's containerColor.
    val popupColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldPopupBackgroundColor, context))
    val labelTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldLabelColor, context))
    val labelTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.fieldLabelFont, context).setColor(labelTextColor)
    val valueTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldValueColor, context))
    val valueTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.fieldValueFont, context).setColor(valueTextColor)
    // The tint comes from a dropdown-specific key, not the fieldIconTintColor used by the text
    // field builder, and is passed on as chevronIconTint.
    val trailingIconColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.dropdownFieldTrailingIconTintColor, context))
    // As with label and value, the error colour overrides any colour already in the error font
    // style.
    val errorTextColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldErrorMessageColor, context))
    val errorTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.fieldErrorMessageFont, context).setColor(errorTextColor)
    val unfocusedBorderColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldUnfocusedBorderColor, context))
    val focusedBorderColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldFocusedBorderColor, context))
    val errorBorderColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldErrorBorderColor, context))
    val containerColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldBackgroundColor, context))

    // The colour set repeats the date picker builder's mapping, so a change to one usually belongs
    // in the other too.
    return RoundedDropdownFieldConfig.defaults(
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
        chevronIconTint = trailingIconColor,
        popupBackgroundColor = popupColor,
        shape = siteStyle.inputShape
    )
}
