package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.a
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class UIntValue(value: Int) : ConstantValueBase<Int>(value) {
  override fun getType(module: cy6): AbstractKotlinType {
    val classDescriptor = module.a(BuiltInNames.ClassIds.uInt)
    // Falls back to an error type when the module has no UInt class.
    return classDescriptor?.q()
      ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UInt")
  }

  /**
   * For example, a value of 5 renders as "5.toUInt()".
   */
  override fun toString() = value.toString() + ".toUInt()"
}
