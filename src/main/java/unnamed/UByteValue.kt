/*
 * A compile-time UByte constant that stores its bits in a signed Byte.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class UByteValue(value: Byte) : ConstantValue<Byte>(value) {
    /**
     * If the module cannot find UByte, this returns an error type of kind NOT_FOUND_UNSIGNED_TYPE
     * instead of failing.
     */
    override fun getType(module: ModuleDescriptor): KotlinType =
        FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.FqNames.uByte)?.defaultType ?: ErrorUtils.createErrorType(
            ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UByte"
        )

    /**
     * Prints the signed value. A stored byte of −1 renders as "-1.toUByte()".
     */
    override fun toString(): String = "${value.toInt()}.toUByte()"
}
