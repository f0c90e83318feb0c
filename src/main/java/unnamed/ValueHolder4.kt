/*
 * Wraps one nullable value of any type in a plain Java field.
 */
package unnamed

class ValueHolder4(@JvmField val value: Any?)
