/*
 * Defines a collection of annotation descriptors that can be searched by fully qualified name. Its
 * factory hands out one shared empty instance for empty input and wraps any other list in
 * ListAnnotations.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * A collection of [AnnotationDescriptor]s that can be looked up by fully qualified name.
 */
interface Annotations : Iterable<AnnotationDescriptor> {
    fun isEmpty(): Boolean

    fun hasAnnotation(fqName: FqName): Boolean = findAnnotation(fqName) != null

    /**
     * Linear scan by Iterable.find: the first descriptor whose fqName equals the argument wins,
     * and hasAnnotation only tests this result for non-null.
     */
    fun findAnnotation(fqName: FqName): AnnotationDescriptor? = find {
        it.fqName == fqName
    }

    companion object Factory {
        private val EMPTY: Annotations = object : Annotations {
            override fun isEmpty(): Boolean = true
            override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()
            override fun findAnnotation(fqName: FqName): Nothing? = null
            override fun toString(): String = "EMPTY"
        }

        /**
         * Every empty list maps to the same EMPTY object, whose lookups return null without
         * iterating.
         */
        fun create(annotations: List<AnnotationDescriptor>): Annotations =
            if (annotations.isEmpty()) EMPTY else ListAnnotations(annotations)

        fun empty(): Annotations = EMPTY
    }
}
