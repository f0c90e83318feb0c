/*
 * Wraps a value that subclasses turn into a KotlinType. Equality, hash code and text come from the
 * value alone, even across different subclasses.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

abstract class ValueWrapper<out T>(open val value: T) {
  abstract fun toType(module: ModuleDescriptor): KotlinType

  override fun equals(other: Any?) = this === other || value == (other as? ValueWrapper<*>)?.value
  override fun hashCode() = value.hashCode()
  override fun toString() = value.toString()
}
