package unnamed

/**
 * Implementers provide test alongside whatever members wr6 declares.
 */
interface PredicateFunction<P, R> : wr6<P, R> {
    fun test(parameter: P): Boolean
}
