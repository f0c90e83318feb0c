package unnamed

/**
 * A 13-digit ID card number as the ID card field shows it ("X XXXX XXXXX XX X", the mask of
 * DtacIdCardEditText); other characters are dropped first, and a shorter number fills the groups
 * it reaches. Null gives "".
 */
fun formatIdCard(idCardNumber: String?): String {
    val digits = idCardNumber.orEmpty().filter { it.isDigit() }
    val groups = intArrayOf(1, 4, 5, 2, 1)
    val parts = ArrayList<String>()
    var start = 0
    for (size in groups) {
        if (start >= digits.length) break
        parts.add(digits.substring(start, minOf(start + size, digits.length)))
        start += size
    }
    return parts.joinToString(" ")
}
