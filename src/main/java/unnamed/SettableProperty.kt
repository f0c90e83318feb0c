package unnamed

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty0

/**
 * A readable property whose value can also be changed through its [setter].
 */
interface SettableProperty<V>: KProperty0<V>, KMutableProperty<V> {

    /**
     * A setter can also read the value, and it is called with the new value.
     */
    interface Setter<V>: kotlin.reflect.KMutableProperty.Setter<V>, (V) -> Unit

    /**
     * Accessor that changes the property's value.
     */
    override val setter: Setter<V>

}
