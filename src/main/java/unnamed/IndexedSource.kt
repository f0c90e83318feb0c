package unnamed

import kotlin.sequences.Sequence as Source

// Источник значений, из которого по индексу можно получить другой источник.
interface IndexedSource<T>: Source<T> {
    /**
     * Returns another source obtained from this one at the given index.
     */
    fun subList(index: Int): Source<T>
}
