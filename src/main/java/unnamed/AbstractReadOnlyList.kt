/*
 * Declares a sealed list contract that exposes a size, indexed get and set, and iteration.
 */
package unnamed

sealed class AbstractReadOnlyList<T> : Iterable<T>
{
    abstract val size: Int

    abstract operator fun set(index: Int, value: T)

    abstract operator fun get(index: Int): T

    abstract override operator fun iterator(): Iterator<T>
}
