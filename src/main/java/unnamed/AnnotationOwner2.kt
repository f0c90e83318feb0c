/*
 * Describes a Java element that carries annotations and can look one up by fully qualified name;
 * AnnotationLookupOwner supplies a default lookup.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement
import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotationOwner2 : JavaElement {
    fun findAnnotation(fqName: FqName): JavaAnnotation?
    val annotations: Collection<JavaAnnotation>
    fun isEmpty(): Boolean
}
