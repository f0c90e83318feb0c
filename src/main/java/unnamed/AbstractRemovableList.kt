package unnamed

import java.util.AbstractList

/**
 * Stands in place of the [AbstractList], except with the
 * addition of the removeAt() method.
 */
abstract class AbstractRemovableList<E> : AbstractList<E>(), MutableList<E> {

    /**
     * Subclasses must supply these, because AbstractList throws UnsupportedOperationException for
     * them.
     */
    abstract override fun removeAt(index : Int): E
    abstract override fun add(index: Int, element: E)
    abstract override fun set(index: Int, element: E): E

    abstract override val size: Int
}
