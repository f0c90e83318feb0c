/*
 * An immutable set of attributes describing how a Java type is used during type resolution; h, i
 * and j each return a copy with one field replaced or extended.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility

data class JavaTypeAttributes(
  val howThisTypeIsUsed: TypeUsage,
  val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
  val isForAnnotationParameter: Boolean = false,
  val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
  val defaultType: SimpleType? = null
) {
  fun h(nf: SimpleType?) = copy(defaultType = nf)
  fun i(flexibility: JavaTypeFlexibility) = copy(flexibility = flexibility)
  /**
   * Adds to the existing set, or starts a one-element set when none exists yet, so null means no
   * type parameter has been visited.
   */
  fun j(typeParameter: TypeParameterDescriptor) = copy(visitedTypeParameters =
    visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter)
  )
}
