/*
 * A TypeSubstitution that forwards every method it overrides (lookup, annotation filtering, both
 * approximation flags and top-level preparation) to the wrapped substitution. It is open, so
 * subclasses can replace single methods and inherit the rest.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution

internal open class DelegatingTypeSubstitution(val substitution: TypeSubstitution) : TypeSubstitution() {
  override fun approximateCapturedTypes(): Boolean = substitution.approximateCapturedTypes()
  
  override fun filterAnnotations(annotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations) = substitution.filterAnnotations(annotations)
  
  override fun get(key: KotlinType) = substitution.get(key)
  
  override fun approximateContravariantCapturedTypes(): Boolean = substitution.approximateContravariantCapturedTypes()
  
  override fun prepareTopLevelType(topLevelType: KotlinType, position: Variance) = substitution.prepareTopLevelType(topLevelType, position)
}
