package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name as m87
import unnamed.TypeMarker as ei7

sealed class Outcome<Type : ei7> {
    abstract val entries: List<Pair<m87, Type>>

    /**
     * Keeps every name and its order; only the types go through transform.
     */
    fun <Other: ei7> mapValue(transform: (Type) -> Other): Outcome<Other> {
        return when (this) {
            is InlineClassUnderlying -> InlineClassUnderlying(underlyingPropertyName, transform(underlyingType))
            is MultiOutcome -> MultiOutcome(entries.map { (name, type) -> name to transform(type) })
        }
    }
}
