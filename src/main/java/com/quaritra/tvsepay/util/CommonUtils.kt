/*
 * Opens a date picker preset to today and writes the picked date into a text field, formatted with
 * the caller's SimpleDateFormat pattern in the default locale. The field is only changed when the
 * user confirms a date, and dates after now can optionally be blocked.
 */
package com.quaritra.tvsepay.util

import android.app.DatePickerDialog
import android.content.Context
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CommonUtils {
    companion object {
        fun showDatePicker(
            ctx: Context,
            format: String,
            edt: TextInputEditText,
            setMaxDateToCurrent: Boolean = false
        ) {
            val cal = Calendar.getInstance()
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val day = cal[Calendar.DAY_OF_MONTH]
            val picker =
                DatePickerDialog(ctx, { _, year, monthOfYear, dayOfMonth ->
                    val cal = Calendar.getInstance()
                    // Calendar months are zero-based, as monthOfYear from the dialog is, so July
                    // arrives as 6 and is stored unchanged; hour and minute keep the current time.
                    cal.set(year, monthOfYear, dayOfMonth)
                    edt.setText(
                        SimpleDateFormat(
                            format,
                            Locale.getDefault()
                        ).format(
                            cal.time
                        )
                    )
                }, year, month, day)

            if (setMaxDateToCurrent)
                // Uses the current instant in milliseconds, so today stays selectable but tomorrow
                // does not.
                picker.datePicker.maxDate = Date().time

            picker.show()
        }
    }
}
