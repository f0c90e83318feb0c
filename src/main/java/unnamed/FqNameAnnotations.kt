/*
 * Annotation set matching a single qualified name: looking up that name yields
 * EnhancedTypeDescriptor, other names yield null, while iteration yields nothing and isEmpty is
 * false.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

class FqNameAnnotations(private val fqNameToMatch: FqName) : Annotations {

    override fun isEmpty(): Boolean = false

    override fun findAnnotation(fqName: FqName) =
        if (fqName == fqNameToMatch) EnhancedTypeDescriptor else null

    override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()
}
