/*
 * Declares a factory for caches, lazy values and memoized functions, with separate variants for
 * results that may be null and results that may not.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue

interface StorageManager {

    fun <K: Any, V: Any> createCacheWithNotNullValues(): KeyValueType<K, V>

    fun <K: Any, V: Any> createCacheWithNullableValues(): LazyCache<K, V>

    fun <T> createRecursionTolerantLazyValue(computable: Producer<T>, onRecursiveCall: T): NotNullLazyValue<T>

    fun <T> createLazyValue(computable: Producer<T>): NotNullLazyValue<T>

    /**
     * Unlike the create methods, which return wrappers, compute returns the T value itself.
     */
    fun <T> compute(computable: Producer<T>): T

    fun <T: Any> createNullableLazyValue(computable: Producer<T?>): TypedSource<T>

    fun <T: Any> createLazyValueWithPostCompute(computable: Producer<T>, onRecursiveCall: (Boolean) -> T, postCompute: (T) -> Unit): NotNullLazyValue<T>

    fun <K, V> createMemoizedFunction(compute: (K) -> V): ParameterizedMapper<K, V>

    fun <K : Any, V : Any> createMemoizedFunctionWithNullableValues(compute: (K) -> V?): PredicateFunction<K, V>
}
