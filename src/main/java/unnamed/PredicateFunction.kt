package unnamed

import kotlin.jvm.functions.Function1 as wr6

/**
 * Implementers provide test alongside whatever members wr6 declares.
 */
interface PredicateFunction<P, R> : wr6<P, R> {
    fun test(parameter: P): Boolean
}
