package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation as AnnotationDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as Annotation2
import kotlin.reflect.jvm.internal.impl.name.Name as m87

class AnnotationClassReference(name: m87?, val annotation: Annotation) :
    AnnotationArgument(name), DescriptorProvider {
    /**
     * A new descriptor wrapping the annotation is built on every read.
     */
    override val descriptor: Annotation2
        get() = AnnotationDescriptorImpl(annotation)
}
