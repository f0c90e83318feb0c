package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as MenuHolder
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType

abstract class ValueWrapper<out T>(open val value: T) {
  abstract fun toType(module: MenuHolder): AbstractKotlinType

  /**
   * Equality uses only the wrapped value, so different subclasses holding equal values compare
   * equal.
   */
  override fun equals(other: Any?) = this === other || value == (other as? ValueWrapper<*>)?.value
  override fun hashCode() = value.hashCode()
  override fun toString() = value.toString()
}
