package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as MenuHolder
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant as ValueWrapper2
import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType

class LongValue(value: Long) : ValueWrapper2<Long>(value) {
    override fun getType(module: MenuHolder): RenderableType = module.builtIns.longType

    /**
     * Renders as source text, e.g. value 5 gives "5.toLong()".
     */
    override fun toString(): String = "$value.toLong()"
}
