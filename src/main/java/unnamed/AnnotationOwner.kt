package unnamed

import java.lang.reflect.AnnotatedElement

interface AnnotationOwner: ContextualScope {
    /**
     * No element, or no declared annotations, yields an empty list rather than null.
     */
    override val annotations: List<AnnotationInstance> get() = annotatedElement?.declaredAnnotations?.let { getAnnotations(it) } ?: emptyList()
    override val isJavaAnnotationFree: Boolean get() = false
    /**
     * Null means there is nothing to read annotations from.
     */
    val annotatedElement: AnnotatedElement?
    override fun findAnnotation(fqName: FqName): AnnotationInstance? = annotatedElement?.declaredAnnotations?.let { findAnnotation(it, fqName) }
}
