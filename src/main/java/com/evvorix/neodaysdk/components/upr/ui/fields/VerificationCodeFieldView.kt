/*
 * Holds and shows a verification code entry as one UPR field. `Display` resolves the value font,
 * value colour, idle and focused border colours and a background colour from `SiteStyle` using
 * keys in `BackOfficeNonSuppliedConfig`. It builds a `VerificationCodeFieldConfig` for `codeCount`
 * cells and renders `VerificationCodeField` inside a `Column`. The cells show `enteredValue`,
 * which changes only through `setValue`, while typed input goes only to the caller's
 * `onValueChanged`.
 */
package com.evvorix.neodaysdk.components.upr.ui.fields

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.evvorix.neodaysdk.classes.BackOfficeNonSuppliedConfig
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.VerificationCodeField
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.VerificationCodeFieldBorder
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.VerificationCodeFieldConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.sitestyle.util.setColor

internal class VerificationCodeFieldView (private val codeCount: Int) : UPRFieldViewValue {

    /**
     * Starts empty and is Compose state, so a write from `setValue` recomposes `Display` with the
     * new text.
     */
    private val enteredValue = mutableStateOf("")

    @SuppressLint("ModifierParameter")
    @Composable
    fun Display(
        siteStyle: SiteStyle,
        onValueChanged: (String) -> Unit,
        modifier: Modifier = Modifier
    ) {
        val context = LocalContext.current
        val valueColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.codeFieldValueColor, context))
        val valueStyle = siteStyle
            .getTextStyle(BackOfficeNonSuppliedConfig.instance.codeFieldValueFont, context)
            .setColor(valueColor)

        val borderColorIdle = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.codeFieldBorderColorIdle, context))
        val borderColorFocused = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.codeFieldBorderColorFocused, context))

        val backgroundColor = Color(siteStyle.getColor(BackOfficeNonSuppliedConfig.instance.fieldBackgroundColor, context))

        // The idle border is 1dp and the focused border is 3dp, so the focused cell differs by
        // thickness as well as by colour.
        val config = VerificationCodeFieldConfig.default(
            codeCount = codeCount,
            valueTextStyle = valueStyle,
            borderIdle = VerificationCodeFieldBorder(width = 1.dp, color = borderColorIdle),
            borderFocused = VerificationCodeFieldBorder(width = 3.dp, color = borderColorFocused),
        )

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Typed text is handed to `onValueChanged` without touching `enteredValue`, so the
            // cells show it only after the caller passes it back through `setValue`.
            VerificationCodeField(config = config, value = enteredValue.value, onValueChanged = {
                onValueChanged(it)
            })
        }
    }

    override fun setValue(value: Any?) {
        // Any value that is not a `String`, including null, resets the field to empty text.
        enteredValue.value = value as? String ?: ""
    }

    override val value: Any?
        get() = enteredValue.value
}
