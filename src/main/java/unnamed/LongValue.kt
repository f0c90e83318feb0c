/*
 * Long integer constant whose type resolves to the module's built-in Long type. Its toString
 * renders it as a call, so 5 prints as "5.toLong()".
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class LongValue(value: Long) : IntegerValueConstant<Long>(value) {
    override fun getType(module: ModuleDescriptor): SimpleType = module.builtIns.longType

    override fun toString(): String = "$value.toLong()"
}
