/*
 * Orders two nullable comparables with null first; the same reference or two nulls compare equal,
 * otherwise compareTo decides.
 */
package unnamed

object ComparisonUtils {
    @JvmStatic
    fun <T : Comparable<*>> compareNullable(first: T?, second: T?): Int {
        if (first === second) return 0
        if (first == null) return -1
        if (second == null) return 1
        @Suppress("UNCHECKED_CAST")
        return (first as Comparable<Any>).compareTo(second)
    }
}
