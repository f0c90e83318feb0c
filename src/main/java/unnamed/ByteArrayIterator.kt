/*
 * Iterates a byte array in index order. Reading past the end throws NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.collections.ByteIterator

private class ByteArrayIterator(private val array: ByteArray) : ByteIterator() {
    private var position = 0
    override fun hasNext(): Boolean {
        return position < array.size
    }

    override fun nextByte(): Byte {
        return try {
            array[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so position stays at array.size after the failed read.
            position--
            throw NoSuchElementException(e.message)
        }
    }
}
