package unnamed

// The postpaid and prepaid-to-postpaid summaries' display forms: the ID number in the card's groups.

fun String?.leftPad(): String = StringUtils.formatIdCard(this)

fun String?.toIdCardFormat(): String = StringUtils.formatIdCard(this)

/** A typed value: not null and not empty (StringValidator's rule). */
fun String?.isValid(): Boolean = StringValidator.isValid(this)
