package unnamed

/**
 * Both mod results lie in [0, c), so the subtraction cannot overflow. Example: a=10, b=3, c=4
 * gives (2 - 3) mod 4 = 3.
 */
internal fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

internal fun differenceModuloLong(a: Long, b: Long, c: Long): Long =
    modLong(modLong(a, c) - modLong(b, c), c)

/**
 * Ensures that an integer progression's last element is computed correctly in terms of overflows
 *
 * @param start first element of progression
 * @param end ending bound for progression
 * @param step increment, or difference of successive elements in progression
 * @return the progression's last element
 * @throws IllegalArgumentException if step is zero
 */
internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // Example: start=1, step=3. With end=10, 10 - 0 = 10 (1, 4, 7, 10); with end=9, 9 - 2 = 7.
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

/**
 * Ensures that a long progression's last element is computed correctly in terms of overflows
 *
 * @param start first element of progression
 * @param end ending bound for progression
 * @param step increment, or difference of successive elements in progression
 * @return the progression's last element
 * @throws IllegalArgumentException if step is zero
 */
internal fun getProgressionLastElementLong(start: Long, end: Long, step: Long): Long = when {
    step > 0 -> if (start >= end) end else end - differenceModuloLong(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModuloLong(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

/**
 * Shifts a negative remainder into [0, b) for positive b; mod(-7, 3) is -1 + 3 = 2.
 */
internal fun mod(a: Int, b: Int): Int = (a % b).let { r -> if (r >= 0) r else r + b }

internal fun modLong(a: Long, b: Long): Long = a.rem(b).let { r -> if (r >= 0) r else r + b }
