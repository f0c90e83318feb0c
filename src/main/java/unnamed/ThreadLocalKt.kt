package unnamed

/**
 * Returns an element that pairs this ThreadLocal with the given value for a coroutine context.
 */
fun <T> ThreadLocal<T>.asContextElement(value: T): ThreadContextElement<T> =
    ThreadLocalElement(value, this)
