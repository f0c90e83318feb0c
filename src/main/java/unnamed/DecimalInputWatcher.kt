package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Keeps an amount field (advance payment, credit-card amount) as a grouped number, "12,900": only
 * digits, at most [maxDigits] before the point, and two decimals when [allowDecimal]. Readers take
 * the value back with replace(",", "").
 */
class DecimalInputWatcher(
    private val editText: EditText,
    private val allowDecimal: Boolean,
    private val maxDigits: Int
) : TextWatcher {

    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val raw = s.toString().replace(",", "")
        val point = if (allowDecimal) raw.indexOf('.') else -1
        val whole = (if (point >= 0) raw.substring(0, point) else raw).filter { it.isDigit() }.trimStart('0').take(maxDigits)
        val decimals = if (point >= 0) "." + raw.substring(point + 1).filter { it.isDigit() }.take(2) else ""
        val grouped = if (whole.isEmpty()) (if (point >= 0) "0" else "") else DecimalFormat("#,###").format(BigDecimal(whole))
        val text = grouped + decimals
        if (text != s.toString()) {
            editing = true
            editText.setText(text)
            editText.setSelection(text.length)
            editing = false
        }
    }
}
