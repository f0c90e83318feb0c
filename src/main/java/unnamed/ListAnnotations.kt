package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as AnnotationItem

/**
 * Thin wrapper: emptiness, iteration and text all come straight from the list.
 */
class ListAnnotations(private val annotations: List<AnnotationItem>) :
    Annotations {

    override fun isEmpty(): Boolean = annotations.isEmpty()

    override fun iterator(): Iterator<AnnotationItem> = annotations.iterator()

    override fun toString() = annotations.toString()
}
