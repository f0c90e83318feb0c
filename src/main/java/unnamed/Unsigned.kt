/*
 * Unsigned helpers for signed Int and Long; flipping the sign bit with xor MIN_VALUE makes signed
 * comparison follow unsigned order.
 */
package unnamed

fun Int.compareUnsignedInt(other: Int): Int {
    return (this xor Int.MIN_VALUE).compareTo(other xor Int.MIN_VALUE)
}

fun Long.compareUnsignedLong(other: Long): Int {
    return (this xor (Long.MIN_VALUE)).compareTo(other xor (Long.MIN_VALUE))
}

fun Long.toUnsignedString(): String {
    return this.toUnsignedStringRadix(10)
}

fun Long.toUnsignedStringRadix(radix: Int): String {
    if (this >= 0) return this.toString(RadixChecker.checkRadix(radix))
    // A negative value is halved unsigned, divided and doubled. For -1L in radix 10, rem comes out
    // as 15, so the digits become quotient+1 and 5, giving 18446744073709551615.
    val quotient = (this ushr 1) / radix shl 1
    val rem = this - quotient * radix
    return if (rem >= radix) {
        (quotient + 1).toString(RadixChecker.checkRadix(radix)) + (rem - radix).toString(RadixChecker.checkRadix(radix))
    } else {
        quotient.toString(RadixChecker.checkRadix(radix)) + rem.toString(RadixChecker.checkRadix(radix))
    }
}
