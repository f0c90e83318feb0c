/*
 * Abstract base for read-only maps that only subclasses can construct.
 */
package unnamed

abstract class AbstractStringMap<K, V> protected constructor(): Map<K, V> {

    companion object
}
