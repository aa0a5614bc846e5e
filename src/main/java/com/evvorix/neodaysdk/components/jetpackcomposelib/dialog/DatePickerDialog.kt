/*
 * Shows a platform date picker while this composable stays in composition, converting between a
 * pattern-formatted string and the picker's fields. The string seeds the picker, a chosen date
 * goes back to the set callback printed with the same pattern, and leaving composition dismisses
 * the dialog.
 */
package com.evvorix.neodaysdk.components.jetpackcomposelib.dialog

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

@Composable
fun DatePickerDialog(
    value: String,
    onDateSetListener: (value: String) -> Unit,
    onCancelListener: () -> Unit,
    pattern: String = "yyyy-MM-dd"
){

    val formatter = DateTimeFormat.forPattern(pattern)
    // Fall back to today when the value doesn't match the pattern
    val date: LocalDate = try {
        formatter.parseLocalDate(value)
    } catch (e: Exception) {
        DateTime.now().toLocalDate()
    }

    val context = LocalContext.current
    // Created once per context, so a later value doesn't move the initial date; the picker's month
    // is zero-based, so March (3) is passed as 2.
    val datePickerDialog = remember(context) { android.app.DatePickerDialog(
        context,
        null,
        date.year,
        date.monthOfYear - 1,
        date.dayOfMonth
    ) }

    // Reset on each recomposition, so dates after the current moment can't be picked.
    datePickerDialog.datePicker.maxDate = DateTime.now().millis
    datePickerDialog.setOnDateSetListener { _, year, month, dayOfMonth ->
        val selectedDate = LocalDate(year, month + 1, dayOfMonth)
        onDateSetListener(formatter.print(selectedDate))
    }

    val onCancel = remember(onCancelListener) {
        { _: DialogInterface -> onCancelListener() }
    }
    datePickerDialog.setOnCancelListener(onCancel)

    // Keyed on the dialog instance, so it is shown once rather than on every recomposition.
    DisposableEffect(datePickerDialog) {
        datePickerDialog.show()
        onDispose { datePickerDialog.dismiss() }
    }

}
