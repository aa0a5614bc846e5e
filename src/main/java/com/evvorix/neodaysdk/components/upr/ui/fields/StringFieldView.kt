/*
 * Renders a text input for a form field and validates it. The entered text lives in Compose state
 * that only setValue writes. Display reads that text together with the last validation result to
 * show the error flag and message, and validate refreshes that result. Email-typed fields get an
 * email validator on top of those from the base class.
 */
package com.evvorix.neodaysdk.components.upr.ui.fields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.evvorix.neodaysdk.components.extensions.makeWithSiteStyle
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextField
import com.evvorix.neodaysdk.components.jetpackcomposelib.fields.RoundedOutlinedTextFieldConfig
import com.evvorix.neodaysdk.components.sitestyle.SiteStyle
import com.evvorix.neodaysdk.components.upr.classes.UPRDataFieldType
import com.evvorix.neodaysdk.components.upr.classes.UPRField
import com.evvorix.neodaysdk.components.upr.ui.fields.validator.UPREmailValidator
import com.evvorix.neodaysdk.components.upr.ui.fields.validator.UPRValidator

class StringFieldView(
    override val uprField: UPRField
) : UPRBaseFieldView(uprField) {
    /**
     * Typing does not write here: onChange only forwards to onValueChanged, so the text shown
     * changes only when setValue is called.
     */
    private val enteredValue = mutableStateOf("")
    val placeholder: MutableState<String?> = mutableStateOf(null)


    /**
     * This is a var because Display swaps in its remembered state, which is the instance that
     * validate then writes to.
     */
    private var validation = mutableStateOf<UPRValidator.Validation?>(null)



    override val value: String
        get() = enteredValue.value

    override fun setValue(value: Any?) {
        // Anything that is not a String becomes an empty string. For example, setValue(5) and
        // setValue(null) both leave "".
        enteredValue.value = value as? String ?: ""
    }

    @Composable
    override fun Display(
        siteStyle: SiteStyle,
        onValueChanged: ((Any?) -> Unit)?,
        modifier: Modifier,
    ) {
        // The remembered state replaces the field so that validate() updates what is shown
        validation = remember { mutableStateOf<UPRValidator.Validation?>(null) }

        val textFieldConfig = RoundedOutlinedTextFieldConfig.makeWithSiteStyle(
            siteStyle = siteStyle
        )

        // Before validate has run, the value is null, so no error is shown.
        val isError = validation.value?.let {
            !it.isValid
        } ?: false

        val errorMessage = validation.value?.message
        // Keyed on onValueChanged so the lambda is rebuilt only when the callback changes. With a
        // null callback, typing does nothing.
        val onChange: (String) -> Unit = remember(onValueChanged) {
            { s: String -> onValueChanged?.invoke(s) }
        }

        RoundedOutlinedTextField(
            label = getDecoratedLabel(),
            value = enteredValue.value,
            onValueChange = onChange,
            modifier = modifier,
            config = textFieldConfig,
            placeholder = placeholder.value,
            errorMessage = errorMessage,
            isError = isError,
        )
    }

    /**
     * Storing the result in Compose state makes the next composition show the error message, or
     * clear it.
     */
    override fun validate(): UPRValidator.Validation {
        val validation = super.validate()
        this.validation.value = validation
        return validation
    }




    /**
     * Only EMAIL fields gain an extra validator. Every other type keeps the field's own list
     * unchanged.
     */
    override fun getValidators(): List<UPRValidator> {
        val list = super.getValidators().toMutableList()
        val key = uprField.dataField.type
        when(key) {
            UPRDataFieldType.EMAIL -> list.add(UPREmailValidator())
            else -> {

            }
        }
        return list
    }

}
