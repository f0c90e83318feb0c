/*
 * Walks a char array front to back; reading past the end throws NoSuchElementException and leaves
 * the position unchanged.
 */
package unnamed

internal class CharArrayIterator(
    private val array: CharArray
) : CharIterator() {

    private var position = 0

    override fun hasNext(): Boolean = position < array.size

    override fun nextChar() = try {
        array[position++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        position--
        throw java.util.NoSuchElementException(e.message)
    }
}
