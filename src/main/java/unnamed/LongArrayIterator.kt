/*
 * Iterates a LongArray front to back, signalling the end through hasNext and
 * NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.collections.LongIterator

internal class LongArrayIterator(private val array: LongArray) : LongIterator() {
    private var index = 0

    override fun nextLong(): Long {
        try {
            // The post-increment advances index even when the read throws, so the catch undoes it.
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the advance so the iterator stays at its end
            index--
            throw NoSuchElementException(e.message)
        }

    }

    override fun hasNext(): Boolean {
        return index < array.size
    }
}
