/*
 * Empty generic holder parameterised by key and value types.
 */
package unnamed;

public final class KeyValueHolder<K, V> {
}
