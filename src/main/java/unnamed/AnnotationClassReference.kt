/*
 * Wraps a runtime Annotation as a named annotation argument. Each read of descriptor builds a new
 * ReflectJavaAnnotation around that annotation.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.name.Name

class AnnotationClassReference(name: Name?, val annotation: Annotation) :
    AnnotationArgument(name), DescriptorProvider {
    override val descriptor: JavaAnnotation
        get() = ReflectJavaAnnotation(annotation)
}
