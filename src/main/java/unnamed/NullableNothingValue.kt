package unnamed

/**
 * Always wraps null. Its type is the nullable Nothing type from the module's builtIns.
 */
class NullableNothingValue : ValueWrapper<Void?>(null) {
    override fun toType(module: MenuHolder): RenderableType = module.builtIns.nullableNothingType
}
