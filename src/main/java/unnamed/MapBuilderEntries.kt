// MapBuilder's entry helpers are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.collections.builders.AbstractMapBuilderEntrySet
import kotlin.collections.builders.MapBuilder

// Entry set view backed by a MapBuilder; entries cannot be added through it.
internal class MapBuilderEntries<K, V>(val backing: MapBuilder<K, V>) : AbstractMapBuilderEntrySet<MutableMap.MutableEntry<K, V>, K, V>() {
    /**
     * Size and emptiness are read from the backing map on each call, so the view always reflects
     * its current contents.
     */
    override val size: Int get() = backing.size
    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun containsEntry(element: Map.Entry<K, V>): Boolean =
        backing.containsEntry(element)

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        backing.containsAllEntries(elements)

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
        backing.entriesIterator()

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean =
        backing.removeEntry(element)

    /**
     * Both add methods throw unconditionally, even when the backing map is still mutable.
     */
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        throw UnsupportedOperationException()

    /**
     * Clearing the view empties the backing map itself.
     */
    override fun clear() {
        backing.clear()
    }

    /**
     * checkIsMutable runs first, so a read-only map fails before the inherited bulk removal
     * touches any entry.
     */
    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    /**
     * The same mutability check guards retainAll before it defers to the inherited implementation.
     */
    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
