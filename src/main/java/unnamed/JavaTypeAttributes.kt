package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as xy6
import kotlin.reflect.jvm.internal.impl.types.SimpleType as nf7
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility

/**
 * Immutable; every helper below returns an altered copy and leaves this instance as it was.
 */
data class JavaTypeAttributes(
  val howThisTypeIsUsed: TypeUsage,
  val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
  val isForAnnotationParameter: Boolean = false,
  val visitedTypeParameters: Set<xy6>? = null,
  val defaultType: nf7? = null
) {
  fun h(nf: nf7?) = copy(defaultType = nf)
  fun i(flexibility: JavaTypeFlexibility) = copy(flexibility = flexibility)
  /**
   * Starts a one-element set when none is recorded yet; otherwise adds the parameter to a new set.
   */
  fun j(typeParameter: xy6) = copy(visitedTypeParameters =
    visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter)
  )
}
