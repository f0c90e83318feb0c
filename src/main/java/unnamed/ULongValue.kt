package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as MenuHolder
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorTypes
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class ULongValue(value: Long) : ConstantValue<Long>(value) {
        override fun getType(module: MenuHolder): AbstractKotlinType {
            // Falls back to an error type when the module has no ULong class.
            val descriptor = FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.FqNames.uLong)
            return descriptor?.defaultType
                ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "ULong")
        }

        /**
         * Renders as Kotlin source, for example 5 becomes "5.toULong()".
         */
        override fun toString() = "$value".toString() + ".toULong()"
}
