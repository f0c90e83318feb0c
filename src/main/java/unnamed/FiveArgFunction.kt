/*
 * Five-parameter function type whose invoke operator allows direct call syntax.
 */
package unnamed

interface FiveArgFunction<in P1, in P2, in P3, in P4, in P5, out R> : Function<R> {

    operator fun invoke(a: P1, b: P2, c: P3, d: P4, e: P5): R
}
