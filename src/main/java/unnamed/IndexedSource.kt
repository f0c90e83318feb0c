package unnamed

import kotlin.sequences.Sequence

// Источник значений, из которого по индексу можно получить другой источник.
interface IndexedSource<T>: Sequence<T> {
    /**
     * Returns another source obtained from this one at the given index.
     */
    fun subList(index: Int): Sequence<T>
}
