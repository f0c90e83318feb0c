/*
 * An Iterable whose each iterator() call gets a fresh iterator from the factory and pairs every
 * element with a zero-based index.
 */
package unnamed

import kotlin.collections.IndexedValue
import kotlin.collections.IndexingIterator

class IteratorFactoryIterable<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
  override fun iterator(): Iterator<IndexedValue<T>> = IndexingIterator(iteratorFactory())
}
