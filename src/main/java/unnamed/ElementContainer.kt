package unnamed

/**
 * Something that holds a collection of elements.
 */
interface ElementContainer<E> {
    val elements: Collection<E>
}
