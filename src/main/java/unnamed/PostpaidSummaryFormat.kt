package unnamed

// The postpaid and prepaid-to-postpaid summaries' display forms: the ID number in the card's groups.

fun String?.leftPad(): String = StringUtils.formatIdCard(this)

fun String?.toIdCardFormat(): String = StringUtils.formatIdCard(this)

/** A typed value: not null and not empty (StringValidator's rule). */
fun String?.isValid(): Boolean = StringValidator.isValid(this)

/** A SIM serial as the summary shows it: its digits in groups of four ("8966 0000 0000 ..."). */
fun String.toDisplayFormat(): String = filter { it.isDigit() }.chunked(4).joinToString(" ")

/** A SIM serial as the registration request takes it: its digits only. */
fun String.toSimFormat(): String = filter { it.isDigit() }
