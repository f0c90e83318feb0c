package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as ClassifierDescriptor2

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

class DeprecatedTargetDescriptor(val target: ClassifierDescriptor2) : EnabledByDefault() {
  /**
   * The level is fixed at ERROR for every target.
   */
  override fun getDeprecationLevel(): DeprecationLevelValue =
    DeprecationLevelValue.ERROR
}
