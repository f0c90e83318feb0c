/*
 * A live view of a MapBuilder's values: size, lookups, iteration and removals go straight to the
 * backing map, so changes show in both. Adding is refused, since a bare value has no key. The
 * file-level suppression lets this class reach MapBuilder's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.collections.builders.MapBuilder

internal class MapBuilderValues<V>(
    private val backing: MapBuilder<*, V>
) : AbstractMutableCollection<V>(), MutableCollection<V> {
    override val size: Int get() = backing.size

    override fun isEmpty(): Boolean =
        backing.isEmpty()

    override fun contains(element: V): Boolean =
        backing.containsValue(element)

    override fun iterator(): MutableIterator<V> =
        backing.valuesIterator()

    override fun add(element: V): Boolean =
        throw UnsupportedOperationException()

    override fun remove(element: V): Boolean =
        backing.removeValue(element)

    override fun addAll(elements: Collection<V>): Boolean =
        throw UnsupportedOperationException()

    override fun removeAll(elements: Collection<V>): Boolean {
        // The mutability check runs first, so a read-only builder fails even when nothing would
        // match; super then removes through iterator().
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun clear() {
        backing.clear()
    }
}
