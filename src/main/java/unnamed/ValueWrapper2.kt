/*
 * Covariant ValueWrapper subclass that passes its value straight to the parent constructor.
 */
package unnamed

abstract class ValueWrapper2<out T>(value: T) : ValueWrapper<T>(value)
