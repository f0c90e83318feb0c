package unnamed

import kotlin.reflect.KProperty

/**
 * A property read with two receivers, D and E, that yields a value of type V.
 */
interface PropertyDelegate3<D, E, V> : KProperty<V>, TwoArgFunction<D, E, V> {

    /**
     * Returns the delegate of this property for the given receivers.
     */
    fun getDelegate(receiver1: D, receiver2: E): Any?

    override val getter: Getter<D, E, V>

    /**
     * Getter of a property with two receivers, [D] and [E], and value type [V].
     */
    interface Getter<D, E, V> : KProperty.Getter<V>, TwoArgFunction<D, E, V>
}
