/*
 * Function type that also offers a boolean test on its parameter.
 */
package unnamed

import kotlin.jvm.functions.Function1

interface PredicateFunction<P, R> : Function1<P, R> {
    fun test(parameter: P): Boolean
}
