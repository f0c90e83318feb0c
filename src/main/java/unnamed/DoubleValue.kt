/*
 * Wraps a Double, reports the module's built-in double type and renders itself as a Kotlin
 * conversion expression.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class DoubleValue(value: Double) : ValueWrapper<Double>(value) {
    override fun toType(module: ModuleDescriptor): SimpleType = module.builtIns.doubleType
    override fun toString(): String = "$value.toDouble()"
}
