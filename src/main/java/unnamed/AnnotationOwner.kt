/*
 * Gives any Java structure backed by a reflective AnnotatedElement default methods for listing its
 * annotations and finding one by fully qualified name. The implementer supplies only
 * annotatedElement; a null element means no annotations, and javadoc deprecation is always
 * reported as false.
 */
package unnamed

import java.lang.reflect.AnnotatedElement
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwnerKt.findAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwnerKt.getAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotationOwner: JavaAnnotationOwner {
    override fun getAnnotations(): List<ReflectJavaAnnotation> = annotatedElement?.declaredAnnotations?.let { getAnnotations(it) } ?: emptyList()
    override fun isDeprecatedInJavaDoc(): Boolean = false
    val annotatedElement: AnnotatedElement?
    override fun findAnnotation(fqName: FqName): ReflectJavaAnnotation? = annotatedElement?.declaredAnnotations?.let { findAnnotation(it, fqName) }
}
