/*
 * Holds an unsigned long constant stored as a signed Long, using kotlin-reflect internal
 * descriptor classes. getType resolves ULong through the module's dependencies, and toString
 * renders the value as Kotlin source.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class ULongValue(value: Long) : ConstantValue<Long>(value) {
        override fun getType(module: ModuleDescriptor): KotlinType {
            val descriptor = FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.FqNames.uLong)
            // A missing ULong class yields an error type of kind NOT_FOUND_UNSIGNED_TYPE instead
            // of null.
            return descriptor?.defaultType
                ?: ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "ULong")
        }

        /**
         * Example: a stored 5 prints as "5.toULong()", and a negative Long keeps its minus sign.
         */
        override fun toString() = "$value".toString() + ".toULong()"
}
