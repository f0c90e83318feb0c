package unnamed

/**
 * The iterator of an empty source (the standard library's EmptyIterator, internal to it): has no
 * next element.
 */
object op6 : Iterator<Nothing> {
    override fun hasNext(): Boolean = false

    override fun next(): Nothing = throw NoSuchElementException()
}
