package unnamed

/** An ID number as typed, without the spaces and dashes the input mask adds ("1 2345-67890" -> "1234567890"). */
fun String.sanitized(): String = filterNot { it == ' ' || it == '-' }
