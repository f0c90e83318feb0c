package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class ULongValue(value: Long) : ConstantValue<Long>(value) {
        override fun getType(module: MenuHolder): AbstractKotlinType {
            // Falls back to an error type when the module has no ULong class.
            val descriptor = FindClassInModuleKt.a(module, BuiltInNames.Ids.uLong)
            return descriptor?.defaultType
                ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "ULong")
        }

        /**
         * Renders as Kotlin source, for example 5 becomes "5.toULong()".
         */
        override fun toString() = "$value".toString() + ".toULong()"
}
