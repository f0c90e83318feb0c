package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry

/**
 * A simplified map-like view with keys ([E]) and values ([C]).
 */
abstract class PropertyMapView<E : Any, C> : Iterable<C> {
    /**
     * The type registry of this view.
     */
    abstract val registry: TypeRegistry<E, C>

    /**
     * The storage associated with this view.
     */
    abstract val storage: AbstractReadOnlyList<C>

    /**
     * `true` if the storage of this property map view is empty.
     */
    val isEmpty: Boolean get() = storage.size == 0

    /**
     * Iterates values in storage order; keys are never visited.
     */
    override fun iterator(): Iterator<C> = storage.iterator()

    /**
     * Reads a typed value from a [PropertyMapView] at a fixed index.
     */
    abstract class PropertyDelegate<E : Any, C, T : C>(
        private val key: KClass<out E>,
        protected val index: Int
    ) {
        // index must lie within storage bounds and hold a T; key is not consulted here.
        fun getValue(thisRef: PropertyMapView<E, C>): T {
            return thisRef.storage[index] as T
        }
    }
}
