/*
 * Forwards set membership and removal of entries to two abstract hooks that subclasses implement;
 * contains and remove cannot be overridden further.
 */
package unnamed

abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : SizedSet<E>() {

    final override fun contains(element: E): Boolean {
        return containsEntryInternal(element)
    }

    final override fun remove(element: E): Boolean {
        return removeEntryInternal(element)
    }

    abstract fun containsEntryInternal(entry: Map.Entry<K, V>): Boolean
    
    abstract fun removeEntryInternal(entry: Map.Entry<*, *>): Boolean
}
