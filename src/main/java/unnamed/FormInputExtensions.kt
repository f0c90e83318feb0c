package unnamed

import android.widget.EditText
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

/** The text, or "" for none (the address forms fill their fields from a card that may lack a value). */
fun String?.orEmptyString(): String = this ?: ""

/** The digits of a typed or read number ("1-2345-67890-12-3" -> "1234567890123"). */
fun String?.normalizeNumber(): String = this?.filter { it.isDigit() } ?: ""

/** An ID card number as the server takes it: its 13 digits without the mask's dashes and spaces. */
fun String?.normalizeIdCard(): String = normalizeNumber()

/** View events (clicks, text changes) handled on the main thread, where the forms update their views. */
fun <T> applySchedulers(): ObservableTransformer<T, T> =
    ObservableTransformer { upstream -> upstream.observeOn(AndroidSchedulers.mainThread()) }

/** An amount as typed or shown ("1,500.00") without its thousands separators ("1500.00"). */
fun String?.normalizeAmount(): String = StringUtils.normalizeAmount(this)

/** A phone number as typed ("081-234-5678", "+66 81 234 5678") reduced to its digits. */
fun String?.toRawPhoneNumber(): String = normalizeNumber()

/** A phone number in its local form: the country code 66 in front becomes the leading 0 ("66812345678" -> "0812345678"). */
fun String?.toLocalPhoneNumber(): String {
    val digits = normalizeNumber()
    return if (digits.startsWith("66") && digits.length == 11) "0" + digits.substring(2) else digits
}

/** A phone number as the screens show it ("081-234-5678"). */
fun String?.toDisplayPhoneNumber(): String = PhoneNumberFormatter.format(toLocalPhoneNumber())

/** An ID card number in the card's masked form ("1-2345-67890-12-3"). */
fun String?.formatIdCardForMask(): String = StringUtils.formatIdCard(this)

/** Limits the field to [max] characters. */
fun EditText.maxLength(max: Int) = EditTextHelper.setMaxLength(this, max)

/** A name field: only the letters, marks and spaces a name holds can be typed. */
fun EditText.setupInput() = EditTextHelper.applyNameFilter(this)

/** The text without the NUL characters a decrypted block may end with. */
fun String.stripNullChars(): String = replace("\u0000", "")

/** A name field with a clear button at its end while it holds text. */
fun EditText.enableClear() = EditTextHelper.applyClearable(this)
