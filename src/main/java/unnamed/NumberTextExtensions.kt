package unnamed

/** An amount as text with thousands separators ("12500" -> "12,500"), the form the price rows show. */
fun String.formatNumber(): String = StringUtils.formatNumber(this)

/** A 13-digit ID number in the card's groups ("1234567890123" -> "1 2345 67890 12 3"). */
fun String.formatIdCard(): String = StringUtils.formatIdCard(this)

/** Limits the field to maxLength characters, replacing any length limit it had (other filters stay). */
fun android.widget.EditText.setMaxLength(maxLength: Int) = EditTextHelper.setMaxLength(this, maxLength)
