package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/**
 * Shows under a phone field whether the number typed is a Thai mobile number: once ten digits are
 * in, a number PriceValidator refuses gets its message in [errorView]; while typing, and for a
 * good number, the message is cleared.
 */
class PhoneNumberErrorWatcher(private val errorView: TextView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val typed = s.toString()
        if (PhoneNumberFormat.normalize(typed).length < 10 || PriceValidator().isValid(typed)) {
            errorView.text = ""
        } else {
            errorView.setText(R.string.validator_error_mobile_number_format)
        }
    }
}
