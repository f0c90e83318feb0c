/*
 * Functional interface taking three arguments and returning R, usable as a lambda.
 */
package unnamed

fun interface ResultFunction3<P1, P2, P3, out R> : Function<R> {
    public operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
