package unnamed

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
