package unnamed

import kotlin.Function as Invokable

/**
 * As a fun interface, a lambda can stand in, as in Producer { value }.
 */
public fun interface Producer<R> : Invokable<R> {
    public operator fun invoke(): R
}
