package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as cy6
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as ConstantValueBase
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorTypes
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class UIntValue(value: Int) : ConstantValueBase<Int>(value) {
  override fun getType(module: cy6): AbstractKotlinType {
    val classDescriptor = FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.FqNames.uInt)
    // Falls back to an error type when the module has no UInt class.
    return classDescriptor?.defaultType
      ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UInt")
  }

  /**
   * For example, a value of 5 renders as "5.toUInt()".
   */
  override fun toString() = value.toString() + ".toUInt()"
}
