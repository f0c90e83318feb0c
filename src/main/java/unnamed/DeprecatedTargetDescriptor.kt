/*
 * Wraps a declaration descriptor and fixes its deprecation level at ERROR, overriding the level
 * from EnabledByDefault.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

class DeprecatedTargetDescriptor(val target: DeclarationDescriptor) : EnabledByDefault() {
  override fun getDeprecationLevel(): DeprecationLevelValue =
    DeprecationLevelValue.ERROR
}
