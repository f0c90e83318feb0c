/*
 * Annotation argument that also exposes its value as a JavaAnnotation descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation

interface DescriptorProvider : JavaAnnotationArgument {
    val descriptor: JavaAnnotation
}
