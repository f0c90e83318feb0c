/*
 * Declares an empty interface taking two type parameters.
 */
package unnamed

interface GenericMarker<T1, T2>
