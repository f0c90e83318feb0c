/*
 * Describes an inline class by one entry: its underlying property's name paired with its type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name

class InlineClassUnderlying<Type : TypeMarker>(
    val underlyingPropertyName: Name,
    val underlyingType: Type
) : Outcome<Type>() {
    override val entries: List<Pair<Name, Type>>
        get() = listOf(underlyingPropertyName to underlyingType)
}
