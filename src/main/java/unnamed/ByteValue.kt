package unnamed

internal class ByteValue(value: Byte) : ValueWrapper<Byte>(value) {
    /**
     * Type comes from the module's built-in byte type.
     */
    override fun toType(module: MenuHolder): RenderableType = module.builtIns.byteType
    override fun toString() = "${asBoolean.toInt()}.toByte()"
}
