/*
 * A sealed result of name-and-type pairs. mapValue rebuilds the same subclass with each type
 * transformed and every name kept unchanged.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name

sealed class Outcome<Type : TypeMarker> {
    abstract val entries: List<Pair<Name, Type>>

    fun <Other: TypeMarker> mapValue(transform: (Type) -> Other): Outcome<Other> {
        return when (this) {
            is InlineClassUnderlying -> InlineClassUnderlying(underlyingPropertyName, transform(underlyingType))
            is MultiOutcome -> MultiOutcome(entries.map { (name, type) -> name to transform(type) })
        }
    }
}
