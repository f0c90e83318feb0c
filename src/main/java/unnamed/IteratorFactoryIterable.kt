package unnamed

class IteratorFactoryIterable<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedElement<T>> {
  /**
   * A new iterator is built on every call, so the iterable can be walked again.
   */
  override fun iterator(): Iterator<IndexedElement<T>> = IndexedElementIterator(iteratorFactory())
}
