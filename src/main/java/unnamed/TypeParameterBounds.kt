/*
 * A type-parameter marker that also exposes its upper bounds as a collection of type markers.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker

interface TypeParameterBounds : TypeParameterMarker {
    val upperBounds: Collection<KotlinTypeMarker>
}
