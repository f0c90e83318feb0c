/*
 * Names a Producer of T as a typed source, adding no members.
 */
package unnamed

interface TypedSource<T> : Producer<T>
