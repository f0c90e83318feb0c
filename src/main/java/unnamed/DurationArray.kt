/*
 * Presents a LongArray as a read-only collection of Duration values without copying it, turning
 * each raw long into a Duration only when it is read. contains scans the whole array, so
 * containsAll costs one full scan for each element it checks. The iterator throws
 * NoSuchElementException past the end.
 */
package unnamed

import kotlin.time.Duration

@JvmInline
value class DurationArray(private val array: LongArray) : Collection<Duration> {

    override val size: Int
        get() = array.size

    override fun contains(element: Duration): Boolean {
        return array.any { Duration(it) == element }
    }

    override fun containsAll(elements: Collection<Duration>): Boolean =
        elements.all { contains(it) }

    override fun isEmpty(): Boolean = array.isEmpty()

    override fun iterator(): Iterator<Duration> = Itr(array)

    class Itr(private val array: LongArray) : Iterator<Duration> {
        var index = 0
        fun nextRaw(): Duration {
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return Duration(array[index++])
        }
        override fun hasNext(): Boolean = index < array.size
        override fun next(): Duration = nextRaw()
    }
}
