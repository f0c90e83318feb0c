package unnamed

import java.lang.annotation.Annotation

class AnnotationClassReference(name: m87?, val annotation: Annotation) :
    AnnotationArgument(name), DescriptorProvider {
    /**
     * A new descriptor wrapping the annotation is built on every read.
     */
    override val descriptor: Annotation2
        get() = AnnotationDescriptorImpl(annotation)
}
