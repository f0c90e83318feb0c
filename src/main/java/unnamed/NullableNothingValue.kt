/*
 * Wraps a null value and reports its type as the module's built-in nullable Nothing type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class NullableNothingValue : ValueWrapper<Void?>(null) {
    override fun toType(module: ModuleDescriptor): SimpleType = module.builtIns.nullableNothingType
}
