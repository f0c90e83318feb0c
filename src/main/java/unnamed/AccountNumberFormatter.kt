package unnamed

/**
 * A bank account number as banks print it: a 10-digit number grouped 3-1-5-1 ("1234567890" gives
 * "123-4-56789-0"). Separators in the input are dropped first; a number of any other length is
 * returned as it was given.
 */
class AccountNumberFormatter {
    fun format(accountNumber: String): String {
        val digits = accountNumber.filter { it.isDigit() }
        if (digits.length != 10) return accountNumber
        return "${digits.substring(0, 3)}-${digits[3]}-${digits.substring(4, 9)}-${digits[9]}"
    }
}
