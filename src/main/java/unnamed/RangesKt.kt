/*
 * Clamps Int and Long values to bounds and builds Int ranges and progressions, expressing
 * half-open and descending ranges as closed ones.
 */
package unnamed

fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // An inverted pair of bounds throws, while equal bounds are allowed: 7.coerceIn(3, 3) returns
    // 3.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    }
    if (this < minimumValue) {
        return minimumValue
    }
    if (this > maximumValue) {
        return maximumValue
    }
    return this
}

fun Int.downTo(to: Int): IntProgression {
    // Gives a descending closed progression with step -1, so 5.downTo(2) yields 5, 4, 3, 2, and
    // 2.downTo(5) is empty.
    return IntProgression.fromClosedRange(this, to, -1)
}

fun Int.until(to: Int): IntRange {
    // No end exclusive of Int.MIN_VALUE can be represented, so the range is empty
    if (to <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    // The exclusive end becomes an inclusive one, so 0.until(3) is 0..2 and 3.until(3) is empty.
    return IntRange(this, to - 1)
}

fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

fun Long.coerceAtLeast(minimumValue: Long): Long {
    return if (this < minimumValue) minimumValue else this
}

fun Int.coerceAtMost(maximumValue: Int): Int {
    return if (this > maximumValue) maximumValue else this
}

fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}
