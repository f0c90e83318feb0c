package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.findClassInModule
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class UByteValue(value: Byte) : ConstantValue<Byte>(value) {
    /**
     * Falls back to an error type when the module has no UByte class.
     */
    override fun getType(module: MenuHolder): AbstractKotlinType =
        module.findClassInModule(StandardNames.FqNames.uByte)?.defaultType ?: ErrorTypeFactory.createErrorType(
            ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UByte"
        )

    /**
     * Byte is signed, so a stored -1 prints as "-1.toUByte()".
     */
    override fun toString(): String = "${value.toInt()}.toUByte()"
}
