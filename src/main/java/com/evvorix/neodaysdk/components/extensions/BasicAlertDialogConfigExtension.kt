package com.evvorix.neodaysdk.components.extensions

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.dialog.BasicAlertDialogConfig
import com.evvorix.neodaysdk.components.ndlocalization.NDLocalization
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

/**
 * This extension is used to generate a [BasicAlertDialogConfig] based on the [SiteStyle].
 * @param title The title of the dialog.
 * @param content The content of the dialog.
 * @param positiveButtonText The optional text to display inside the positive button on the dialog.
 * @param negativeButtonText The optional text to display inside the negative button on the dialog.
 * @param onDismissRequest The callback that is executed when the dialog is dismissed.
 * @param dismissOnBack If true then the dialog is dismissed when back button is pressed.
 * @param dismissOnOutside If true then the dialog is dismissed if user clicks outside the dialog.
 * @param showNegativeButton If true then negative button is shown.
 */
fun BasicAlertDialogConfig.Companion.makeWithSiteStyle(
    title: String? = null,
    content: String,
    context: Context,
    siteStyle: SiteStyle,
    onDismissRequest: () -> Unit,
    dismissOnBack: Boolean = true,
    dismissOnOutside: Boolean = true,
    positiveButtonText: String = NDLocalization.translationFor("generic_ok_button_title"),
    negativeButtonText: String = NDLocalization.translationFor("generic_cancel_button_title"),
    showNegativeButton: Boolean = false,
    onClickPositiveButton: (() -> Unit)? = null,
    onClickNegativeButton: (() -> Unit)? = null
): BasicAlertDialogConfig {

    // Title, content and button text styles each pair a font with a color from
    // BackOfficeNonSuppliedConfig, both resolved through siteStyle for this context. Passing
    // onClickNegativeButton shows the negative button even when showNegativeButton is false, so
    // the flag only adds a button when no negative callback is given. The default button titles
    // are looked up through NDLocalization on every call that omits them, so they follow the
    // current translations.
    return BasicAlertDialogConfig(
        title = title,
        titleStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.alertDialogTitleTextFont,context).setColor(
            Color(siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.alertDialogTitleTextColor,context))),
        content = content,
        contentStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.alertDialogContentTextFont,context).setColor(
            Color(siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.alertDialogContentTextColor,context))),
        onDismissRequest = onDismissRequest,
        dismissOnBack = dismissOnBack,
        dismissOnOutside = dismissOnOutside,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        showNegativeButton = showNegativeButton || onClickNegativeButton != null,
        buttonTextStyle = siteStyle.getTextStyle(BackOfficeNonSuppliedConfig.instance.alertDialogButtonTextFont,context).setColor(
            Color(siteStyle.getColor(
                BackOfficeNonSuppliedConfig.instance.alertDialogButtonTextColor,context))),
        onClickPositiveButton = onClickPositiveButton,
        onClickNegativeButton = onClickNegativeButton
    )
}
