/*
 * Iterates a BooleanArray from index 0 upward and turns a read past the end into
 * NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException

/**
 * An iterator over an array of booleans.
 */
internal class BooleanArrayIterator(val array: BooleanArray) : BooleanIterator() {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun nextBoolean(): Boolean {
        try {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed read leaves index at the array size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
