/*
 * Wraps a Boolean and reports the given module's built-in Boolean type as its type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

internal class BooleanValue(value: Boolean) : ValueWrapper<Boolean>(value) {

    override fun toType(module: ModuleDescriptor): SimpleType {
        return module.builtIns.booleanType
    }
}
