package unnamed

import kotlin.reflect.KMutableProperty as Observer
import kotlin.reflect.KMutableProperty.Setter as Reader

/**
 * The setter reads V and also takes D and E, returning Unit.
 */
interface MutableProperty<D, E, V> : PropertyDelegate3<D, E, V>, Observer<V> {
    override val setter: Setter<D, E, V>

    interface Setter<D, E, V> : Reader<V>, ResultFunction3<D, E, V, Unit>
}
