package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as MenuHolder
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractKotlinType

/**
 * Always returns the same four built-in types in this order: int, long, byte, short.
 */
fun MenuHolder.collectMenuItems(): Collection<AbstractKotlinType> {
    return listOf(
            builtIns.intType,
            builtIns.longType,
            builtIns.byteType,
            builtIns.shortType)
}
