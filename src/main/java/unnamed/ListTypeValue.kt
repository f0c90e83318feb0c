package unnamed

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
            BuiltInTypes.isUnsignedArray(hf)
        }
        return hf
    }
}
