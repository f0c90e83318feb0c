package unnamed

class LongValue(value: Long) : ValueWrapper2<Long>(value) {
    override fun toType(module: MenuHolder): RenderableType = module.builtIns.longType

    /**
     * Renders as source text, e.g. value 5 gives "5.toLong()".
     */
    override fun toString(): String = "$value.toLong()"
}
