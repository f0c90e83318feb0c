package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as MenuHolder
import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType

internal class BooleanValue(value: Boolean) : ValueWrapper<Boolean>(value) {

    /**
     * Every value, true or false, maps to the module's built-in boolean type.
     */
    override fun toType(module: MenuHolder): RenderableType {
        return module.builtIns.booleanType
    }
}
