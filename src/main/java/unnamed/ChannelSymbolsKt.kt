package unnamed

import unnamed.NamedSymbol as Symbol

internal val REMOVED_TASK = Symbol("REMOVED_TASK")
public val CLOSED_EMPTY = Symbol("CLOSED_EMPTY")

/**
 * Converts nanoseconds to milliseconds.
 */
internal fun Long.nanosToMillis(): Long {
    // Truncates toward zero: 1_999_999 ns gives 1 ms.
    return this / 1_000_000
}

/**
 * Converts milliseconds to nanoseconds.
 * It clamps Long milliseconds to Long.MAX_VALUE nanoseconds and returns 0 for non-positive values.
 */
internal fun Long.millisToNanos(): Long {
    if (this <= 0) return 0
    // From 9_223_372_036_854 ms upward, multiplying would overflow, so Long.MAX_VALUE is returned.
    if (this >= Long.MAX_VALUE / 1_000_000) return Long.MAX_VALUE
    return this * 1_000_000
}
