package unnamed

fun emptyRangeMessage(from: Any, until: Any): String =
    "Random range is empty: [$from, $until)."

fun checkIntRange(from: Int, until: Int) {
    require(until > from) { emptyRangeMessage(from, until) }
}

fun checkLongRange(from: Long, until: Long) {
    require(until > from) { emptyRangeMessage(from, until) }
}

fun checkDoubleRange(from: Double, until: Double) {
    require(until > from) { emptyRangeMessage(from, until) }
}

/**
 * Index of the highest set bit: 8 has 28 leading zeros, so 31 - 28 = 3; 0 gives -1.
 */
fun floorLog2(n: Int) = 31 - n.countLeadingZeroBits()

/** Returns the upper [bitCount] bits of this [Int] shifted down, or 0 when [bitCount] is 0. */
fun Int.takeUpperBits(bitCount: Int): Int = this.ushr(32 - bitCount) and ((-bitCount).shr(31))
