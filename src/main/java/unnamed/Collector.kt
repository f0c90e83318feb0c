/*
 * Declares a suspending sink for T values, callable only from coroutines.
 */
package unnamed

public interface Collector<T> {
    public suspend fun emit(value: T)
}
