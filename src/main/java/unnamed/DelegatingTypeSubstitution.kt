package unnamed

import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * Open so subclasses can override single members. Every other member forwards unchanged to
 * substitution.
 */
internal open class DelegatingTypeSubstitution(val substitution: ig7) : ig7() {
  override fun a(): Boolean = substitution.a()
  
  override fun d(annotations: jz6) = substitution.d(annotations)
  
  override fun e(key: hf7) = substitution.e(key)
  
  override fun f(): Boolean = substitution.f()
  
  override fun g(topLevelType: hf7, position: Variance) = substitution.g(topLevelType, position)
}
