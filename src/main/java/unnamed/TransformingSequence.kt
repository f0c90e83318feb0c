package unnamed

/**
 * A sequence that passes each value of the underlying [sequence] through the [transformer]
 * and yields, in order, the values of the iterator that [iterator] returns for each result.
 *
 * @param sequence The original sequence that will be transformed.
 * @param transformer the transform to apply
 * @param iterator A function that, given a transformed value, returns an iterator of output values.
 *
 * The values returned from the [iterator] are then returned from the resulting sequence.
 *
 */
class TransformingSequence<T, R, E>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
    private val iterator: (R) -> Iterator<E>
) : Sequence<E> {
    /**
     * Each call returns a new iterator over the source, and values are transformed lazily, one
     * source element at a time as they are pulled.
     */
    override fun iterator(): Iterator<E> = object : Iterator<E> {
        val sourceIterator = sequence.iterator()
        var currentIterator: Iterator<E>? = null


        /**
         * Advances to the next non-empty iterator.
         * Returns false when the source sequence is exhausted, true otherwise.
         **/
        fun advanceNext(): Boolean {
            // An exhausted inner iterator is dropped so the loop below pulls the next source
            // value.
            if (currentIterator?.hasNext() == false) {
                currentIterator = null
            }

            while (currentIterator == null) {
                // reading from source
                if (!sourceIterator.hasNext()) {
                    return false
                }

                val value = sourceIterator.next()
                val transformation = transformer(value)
                val it = iterator(transformation)
                // Source values whose iterator is empty are skipped, so hasNext never returns true
                // with nothing to yield.
                if (it.hasNext()) {
                    currentIterator = it
                    return true
                }
            }

            // Reached when the current inner iterator still has values left.
            return true
        }

        override fun hasNext(): Boolean {
            return advanceNext()
        }

        override fun next(): E {
            if (!advanceNext()) {
                throw NoSuchElementException()
            }
            // advanceNext returned true, so currentIterator is non-null and has a next value.
            return currentIterator!!.next()
        }

    }
}
