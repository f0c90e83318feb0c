package unnamed

import android.app.DatePickerDialog
import android.content.Context
import th.co.fensalia.android.dtacone.util.date.DateUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date pickers of the forms. A birth-date picker opens on today, allows no later date and
 * closes only through its buttons (the screens add Cancel). A package-end picker allows today up
 * to the package's expiry date (when the package has one).
 */
object DatePickerFactory {

    @JvmStatic
    fun createDatePicker(context: Context?, listener: DatePickerDialog.OnDateSetListener): DatePickerDialog =
        DatePickerDialog(requireNotNull(context), listener, DateUtil.getCurrentYear(), DateUtil.getCurrentMonth(),
            DateUtil.getCurrentDay()).apply {
            datePicker.maxDate = Date().time
            setCancelable(false)
        }

    @JvmStatic
    fun create(context: Context?, listener: DatePickerDialog.OnDateSetListener) = createDatePicker(context, listener)

    /** [expireDate] as "yyyy-MM-dd" or "dd/MM/yyyy"; the summary type does not narrow the range further. */
    @JvmStatic
    fun createRestrictedDatePicker(
        context: Context?,
        listener: DatePickerDialog.OnDateSetListener,
        expireDate: String?,
        summaryType: th.co.fensalia.android.dtacone.adapter.customer_enquiry.PACKAGE_SUMMARY?
    ): DatePickerDialog =
        DatePickerDialog(requireNotNull(context), listener, DateUtil.getCurrentYear(), DateUtil.getCurrentMonth(),
            DateUtil.getCurrentDay()).apply {
            val now = Date().time
            datePicker.minDate = now
            parse(expireDate)?.takeIf { it.time >= now }?.let { datePicker.maxDate = it.time }
        }

    private fun parse(date: String?): Date? = date?.trim()?.let { text ->
        listOf("yyyy-MM-dd", "dd/MM/yyyy").firstNotNullOfOrNull { pattern ->
            runCatching { SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(text) }.getOrNull()
        }
    }
}
