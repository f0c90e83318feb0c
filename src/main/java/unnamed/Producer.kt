/*
 * Functional interface for a no-argument call that returns an R.
 */
package unnamed

import kotlin.Function

public fun interface Producer<R> : Function<R> {
    public operator fun invoke(): R
}
