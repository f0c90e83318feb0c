/*
 * Lazily yields items of the wrapped sequence while the predicate holds, and stops at the first
 * item that fails it or when the source ends. Each iterator reads one item ahead only while state
 * is unknown, and next resets state so that the following call reads again.
 */
package unnamed

import java.util.NoSuchElementException

class TakeWhileSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var state = -1 // -1 for unknown, 0 for done, 1 for continue
        private var nextItem: T? = null
        private val iterator = sequence.iterator()
        private fun calcNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    state = 1
                    nextItem = item
                    return
                }
            }
            // State stays 0 from here on, so the source is never read again after the first
            // failing item.
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                calcNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1)
                calcNext()
            if (state == 0) throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            state = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }
    }
}
