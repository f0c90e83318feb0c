package unnamed

import java.lang.reflect.AnnotatedElement
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation as AnnotationInstance
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwnerKt.findAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwnerKt.getAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner as ContextualScope
import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotationOwner: ContextualScope {
    /**
     * No element, or no declared annotations, yields an empty list rather than null.
     */
    override fun getAnnotations(): List<AnnotationInstance> = annotatedElement?.declaredAnnotations?.let { getAnnotations(it) } ?: emptyList()
    override fun isDeprecatedInJavaDoc(): Boolean = false
    /**
     * Null means there is nothing to read annotations from.
     */
    val annotatedElement: AnnotatedElement?
    override fun findAnnotation(fqName: FqName): AnnotationInstance? = annotatedElement?.declaredAnnotations?.let { findAnnotation(it, fqName) }
}
