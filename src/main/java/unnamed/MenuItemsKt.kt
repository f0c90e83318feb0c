package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Always returns the same four built-in types in this order: int, long, byte, short.
 */
fun ModuleDescriptor.collectMenuItems(): Collection<KotlinType> {
    return listOf(
            builtIns.intType,
            builtIns.longType,
            builtIns.byteType,
            builtIns.shortType)
}
