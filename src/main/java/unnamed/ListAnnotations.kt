/*
 * Wraps a fixed list of annotation descriptors as an Annotations collection, delegating emptiness,
 * iteration and text to the list.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor

class ListAnnotations(private val annotations: List<AnnotationDescriptor>) :
    Annotations {

    override fun isEmpty(): Boolean = annotations.isEmpty()

    override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

    override fun toString() = annotations.toString()
}
