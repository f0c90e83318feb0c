package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as AnnotationItem
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * A collection of [AnnotationItem]s that can be looked up by fully qualified name.
 */
interface Annotations : Iterable<AnnotationItem> {
    fun isEmpty(): Boolean

    fun hasAnnotation(fqName: FqName): Boolean = findAnnotation(fqName) != null

    fun findAnnotation(fqName: FqName): AnnotationItem? = find {
        it.fqName == fqName
    }

    companion object Factory {
        /**
         * This single instance is shared. create returns it for every empty list instead of
         * building a ListAnnotations.
         */
        private val EMPTY: Annotations = object : Annotations {
            override fun isEmpty(): Boolean = true
            override fun iterator(): Iterator<AnnotationItem> = emptyList<AnnotationItem>().iterator()
            // Answers null directly without iterating.
            override fun findAnnotation(fqName: FqName): Nothing? = null
            override fun toString(): String = "EMPTY"
        }

        fun create(annotations: List<AnnotationItem>): Annotations =
            if (annotations.isEmpty()) EMPTY else ListAnnotations(annotations)

        fun empty(): Annotations = EMPTY
    }
}
