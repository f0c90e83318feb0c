package unnamed

import kotlin.reflect.KMutableProperty as Observer
import kotlin.reflect.KMutableProperty.Setter as Reader
import kotlin.reflect.KProperty0 as Readable

/**
 * A readable property whose value can also be changed through its [setter].
 */
interface SettableProperty<V>: Readable<V>, Observer<V> {

    /**
     * A setter can also read the value, and it is called with the new value.
     */
    interface Setter<V>: Reader<V>, (V) -> Unit

    /**
     * Accessor that changes the property's value.
     */
    override val setter: Setter<V>

}
