package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument as BaseCameraSource
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as Annotation2

interface DescriptorProvider : BaseCameraSource {
    /**
     * AnnotationClassReference builds a fresh descriptor on each read of this property.
     */
    val descriptor: Annotation2
}
