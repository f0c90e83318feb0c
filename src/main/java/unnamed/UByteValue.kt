package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as MenuHolder
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorTypeFactory
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class UByteValue(value: Byte) : ConstantValue<Byte>(value) {
    /**
     * Falls back to an error type when the module has no UByte class.
     */
    override fun getType(module: MenuHolder): AbstractKotlinType =
        FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.FqNames.uByte)?.defaultType ?: ErrorTypeFactory.createErrorType(
            ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UByte"
        )

    /**
     * Byte is signed, so a stored -1 prints as "-1.toUByte()".
     */
    override fun toString(): String = "${value.toInt()}.toUByte()"
}
