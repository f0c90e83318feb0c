/*
 * Memberless marker interface, generic over key K and a covariant value V.
 */
package unnamed

interface KeyValueType<K, out V>
