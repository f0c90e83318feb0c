/*
 * Presents the keys of a MapBuilder as a mutable set view. Size, lookup, removal, clearing and
 * iteration go straight to the backing builder, so a change through either one shows in the other.
 * Adding through the set always throws UnsupportedOperationException. The suppressions let it
 * reach the builder's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.collections.builders.MapBuilder

class MapBuilderKeySet<E>(
    val backing: MapBuilder<E, *>
) : SizedSet<E>(), MutableSet<E> {

    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun clear() { backing.clear() }

    /**
     * removeKey's result counts as a successful removal only when it is zero or greater.
     */
    override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    override fun add(element: E): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<E> = backing.keysIterator()

    /**
     * The mutability check runs before the inherited bulk logic, so a builder that is not mutable
     * is reported even when no element would be removed.
     */
    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
