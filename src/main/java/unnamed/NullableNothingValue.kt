package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as MenuHolder
import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType

/**
 * Always wraps null. Its type is the nullable Nothing type from the module's builtIns.
 */
class NullableNothingValue : ValueWrapper<Void?>(null) {
    override fun toType(module: MenuHolder): RenderableType = module.builtIns.nullableNothingType
}
