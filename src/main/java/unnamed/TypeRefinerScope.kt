/*
 * Marks type refiner scopes as type constructor markers without adding members.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

interface TypeRefinerScope : TypeConstructorMarker
