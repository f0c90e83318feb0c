package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * The representation of a value class with several underlying properties: each property name with its type, in order.
 */
class MultiOutcome<Type : TypeMarker>(override val entries: List<Pair<Name, Type>>) : Outcome<Type>()
