/*
 * Appends a space and a currency suffix to amounts or strings.
 */
package unnamed

fun formatBaht(amount: Int): String {
    return "$amount บาท"
}

fun String.appendBaht(): String {
    return "$this บาท"
}

fun String.appendDotDash(): String {
    return "$this .-"
}
