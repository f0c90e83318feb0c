/*
 * Yields first, first + step, and so on through last, stopping only when a returned value equals
 * last exactly. For example, first=1, last=5, step=2 gives 1, 3, 5.
 */
package unnamed

import java.util.NoSuchElementException

internal class LongRangeIterator(first: Long, last: Long, val step: Long) : LongIterator() {
    private val last = last
    private var hasNextValue = if (step > 0) first <= last else first >= last
    private var nextValue = if (hasNextValue) first else last

    override fun hasNext(): Boolean {
        return hasNextValue
    }

    override fun nextLong(): Long {
        val value = nextValue
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        }
        else {
            nextValue += step
        }
        return value
    }
}
