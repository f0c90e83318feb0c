/*
 * Gives Java callers a static factory that returns an ArrayIterator over the array.
 */
package unnamed

object ArrayIterators {
    @JvmStatic
    fun <T> iteratorOf(array: Array<T>): Iterator<T> = ArrayIterator(array)
}
