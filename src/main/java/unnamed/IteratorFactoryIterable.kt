package unnamed

import kotlin.collections.IndexedValue as IndexedElement
import kotlin.collections.IndexingIterator as IndexedElementIterator

class IteratorFactoryIterable<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedElement<T>> {
  /**
   * A new iterator is built on every call, so the iterable can be walked again.
   */
  override fun iterator(): Iterator<IndexedElement<T>> = IndexedElementIterator(iteratorFactory())
}
