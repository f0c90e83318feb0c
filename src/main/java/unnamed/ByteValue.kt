/*
 * Wraps a Byte constant so it reports the module's built-in byte type and prints as a toByte()
 * call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

internal class ByteValue(value: Byte) : ValueWrapper<Byte>(value) {
    override fun toType(module: ModuleDescriptor): SimpleType = module.builtIns.byteType
    override fun toString() = "${value.toInt()}.toByte()"
}
