/*
 * Declares a keyed cache that returns the stored value or builds one with the producer.
 */
package unnamed

interface LazyCache<K, V> {

    fun getOrCompute(key: K, compute: Producer<out V>): V

}
