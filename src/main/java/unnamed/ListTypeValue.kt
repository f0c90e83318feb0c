/*
 * Wraps a list of values and works out its Kotlin type lazily for a given module, using the
 * supplied function.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

open class ListTypeValue(value: List<ValueWrapper<out Any?>>, private val typeComputer: (ModuleDescriptor) -> KotlinType) : ValueWrapper<List<ValueWrapper<out Any?>>>(value) {
    override fun toType(module: ModuleDescriptor): KotlinType {
        // The type comes wholly from typeComputer; the checks below do not alter it, so toType
        // always returns exactly what typeComputer produced for this module.
        val hf = typeComputer(module)
        if (!KotlinBuiltIns.isArray(hf) && !KotlinBuiltIns.isPrimitiveArray(hf)) {
            KotlinBuiltIns.isUnsignedArrayType(hf)
        }
        return hf
    }
}
