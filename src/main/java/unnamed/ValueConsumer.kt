/*
 * Functional interface that takes one value of type T, usable as a lambda.
 */
package unnamed

fun interface ValueConsumer<T> {
  fun accept(value: T)
}
