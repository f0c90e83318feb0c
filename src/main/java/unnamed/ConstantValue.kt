/*
 * Literal annotation argument: the optional name goes to AnnotationArgument, and getValue returns
 * the stored non-null value.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaLiteralAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.Name

internal class ConstantValue(name: Name?, private val value: Any) : AnnotationArgument(name), JavaLiteralAnnotationArgument {
    override fun getValue(): Any = value
}
