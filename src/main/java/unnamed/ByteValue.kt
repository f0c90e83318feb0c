package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as MenuHolder
import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType

internal class ByteValue(value: Byte) : ValueWrapper<Byte>(value) {
    /**
     * Type comes from the module's built-in byte type.
     */
    override fun toType(module: MenuHolder): RenderableType = module.builtIns.byteType
    override fun toString() = "${value.toInt()}.toByte()"
}
