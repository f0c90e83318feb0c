package unnamed

class DoubleValue(value: Double) : ValueWrapper<Double>(value) {
    override fun toType(module: ModuleDescriptor): RenderableType = module.builtIns.doubleType
    override fun toString(): String = "$value.toDouble()"
}
