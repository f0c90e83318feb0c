package unnamed

/**
 * The base [FallbackHolder] extends; it holds nothing itself.
 */
open class BaseHolder<T>
