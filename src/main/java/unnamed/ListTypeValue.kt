package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as BuiltInTypes
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as MenuHolder
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType

/**
 * The value list is kept as given; its type comes from typeComputer.
 */
open class ListTypeValue(value: List<ValueWrapper<out Any?>>, private val typeComputer: (MenuHolder) -> AbstractKotlinType) : ValueWrapper<List<ValueWrapper<out Any?>>>(value) {
    /**
     * typeComputer runs on every call, and its result is returned unchanged.
     */
    override fun toType(module: MenuHolder): AbstractKotlinType {
        val hf = typeComputer(module)
        if (!BuiltInTypes.isArray(hf) && !BuiltInTypes.isPrimitiveArray(hf)) {
            BuiltInTypes.isUnsignedArrayType(hf)
        }
        return hf
    }
}
