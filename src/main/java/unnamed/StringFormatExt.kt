package unnamed

import th.co.fensalia.android.dtacone.util.format.PhoneNumberFormat

/** A phone number in the form the screens show ("081-234-5678"), whatever form it is held in. */
fun String.format(): String = PhoneNumberFormat.format(this)

/** The same phone-number format as a plain function (LogInFragment). */
@JvmName("formatNumber")
fun format(number: String): String = PhoneNumberFormat.format(number)

/** The text with its first letter in capitals (the review screen's ID number, "a123" gives "A123"); null gives "". */
fun String?.capitalizeFirstLetter(): String = this?.replaceFirstChar { it.uppercaseChar() } ?: ""

/** The text as a screen shows a value: "-" when there is none (null or empty). */
fun String?.ifNullOrEmptyFormatter(): String = if (isNullOrEmpty()) "-" else this
