/*
 * A constant that holds an unsigned int in a signed Int field. Its type is the UInt class found
 * through the module's dependencies.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class UIntValue(value: Int) : kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue<Int>(value) {
  override fun getType(module: ModuleDescriptor): KotlinType {
    val classDescriptor = FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.FqNames.uInt)
    // If UInt cannot be found, an error type marking a missing unsigned type is returned instead
    // of throwing.
    return classDescriptor?.defaultType
      ?: ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UInt")
  }

  /**
   * Prints the raw signed Int, so a stored -1 renders as "-1.toUInt()".
   */
  override fun toString() = value.toString() + ".toUInt()"
}
