package unnamed

/** True for text with nothing but whitespace in it (an empty form field). */
fun isEmptyString(value: String): Boolean = value.trim().isEmpty()
