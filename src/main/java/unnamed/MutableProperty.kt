/*
 * Joins a three-parameter property delegate with KMutableProperty, typing the setter as a
 * three-argument ResultFunction3 that returns Unit.
 */
package unnamed

import kotlin.reflect.KMutableProperty

interface MutableProperty<D, E, V> : PropertyDelegate3<D, E, V>, KMutableProperty<V> {
    override val setter: Setter<D, E, V>

    interface Setter<D, E, V> : kotlin.reflect.KMutableProperty.Setter<V>, ResultFunction3<D, E, V, Unit>
}
