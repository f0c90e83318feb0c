/*
 * Skips the first count elements of another sequence lazily, discarding them only when an iterator
 * is first used.
 */
package unnamed

class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, IndexedSource<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * Adds newCount to the drop count so that nested drops collapse into one wrapper. For example,
     * dropping 2 and then 3 gives a DropSequence over the source with count 5. A negative sum
     * wraps this sequence instead.
     */
    override fun subList(newCount: Int): Sequence<T> {
        val count = count + newCount
        return if (count < 0) DropSequence(this, newCount) else DropSequence(sequence, count)
    }

    override fun iterator(): kotlin.collections.Iterator<T> {
        return object : Iterator<T> {
            val iterator = sequence.iterator()
            var left = count

            override fun hasNext(): Boolean {
                drop()
                return iterator.hasNext()
            }
            override fun next(): T {
                drop()
                return iterator.next()
            }

            /**
             * Runs on the first hasNext or next call and does nothing afterwards, because left is
             * then 0. A source shorter than count leaves the iterator empty.
             */
            private fun drop() {
                while (left > 0 && iterator.hasNext()) {
                    iterator.next()
                    left--
                }
            }
        }
    }
}
