/*
 * Read-only map base that makes subclasses supply size, keys and entries, while every other Map
 * operation comes from the standard AbstractMap.
 */
package unnamed

import kotlin.collections.AbstractMap

@Suppress("UNUSED")
public abstract class AbstractReadOnlyMap<K, V> public constructor() : AbstractMap<K, V>() {
    public abstract override val size: Int

    public abstract override val keys: Set<K>

    public abstract override val entries: Set<Map.Entry<K, V>>
}
