package unnamed

import android.view.View

/** An id card number as the eSIM summaries show it: all but the last four characters as X. */
fun String?.secureCid(): String = FileNameUtils.maskValue(this)

/** A click handler that ignores a second tap while the first is handled (see setOnSingleClickListener). */
fun View.bindClick(action: (View) -> Unit) = setOnSingleClickListener(action)

/** The same single-tap click handler, under the name the success screens use. */
fun View.bind(action: (View) -> Unit) = bindClick(action)

/** An amount as typed ("1,500.00") in the form the payment receipt keeps it: without separators. */
fun String.toPaymentAmount(): String = StringUtils.normalizeAmount(this) ?: ""

/** An amount with its separators removed, for comparing typed and shown amounts. */
fun String.toPlainAmount(): String = replace(",", "")
