/*
 * Holds an array annotation argument; getElements wraps each stored value with
 * AnnotationArgument.create, unnamed, and rejects null elements.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.Name

class ArrayValue(name: Name?, val values: Array<out Any?>) : AnnotationArgument(name), JavaArrayAnnotationArgument {
    override fun getElements() =
        values.map { AnnotationArgument.create(it!!, null) }
}
