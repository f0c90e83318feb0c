/*
 * A named Function1 whose implementers map a P to an R through invoke.
 */
package unnamed

interface ParameterizedMapper<P, out R> : Function1<P, R>
