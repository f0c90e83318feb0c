package unnamed

import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations as jz6
import kotlin.reflect.jvm.internal.impl.types.KotlinType as hf7
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution as ig7

/**
 * Open so subclasses can override single members. Every other member forwards unchanged to
 * substitution.
 */
internal open class DelegatingTypeSubstitution(val substitution: ig7) : ig7() {
  override fun approximateCapturedTypes(): Boolean = substitution.approximateCapturedTypes()
  
  override fun filterAnnotations(annotations: jz6) = substitution.filterAnnotations(annotations)
  
  override fun get(key: hf7) = substitution.get(key)
  
  override fun approximateContravariantCapturedTypes(): Boolean = substitution.approximateContravariantCapturedTypes()
  
  override fun prepareTopLevelType(topLevelType: hf7, position: Variance) = substitution.prepareTopLevelType(topLevelType, position)
}
