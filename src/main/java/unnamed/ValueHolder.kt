/*
 * Mutable box holding one nullable value, which stays null until set.
 */
package unnamed

class ValueHolder<T : Any?> {
    var value: T? = null
}
