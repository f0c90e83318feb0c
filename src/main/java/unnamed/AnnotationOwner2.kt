package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as Annotation2
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement as CodeElement
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Looks up annotations by fully qualified name, returning null when absent.
 */
interface AnnotationOwner2 : CodeElement {
    fun findAnnotation(fqName: FqName): Annotation2?
    val annotations: Collection<Annotation2>
    fun isEmpty(): Boolean
}
