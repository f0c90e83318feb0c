/*
 * Type attribute that carries annotations. add combines both sets through composeAnnotations and
 * keeps this one when other is null. intersect returns a value only when the two attributes are
 * equal, and equality and hash depend only on the annotations.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsKt
import kotlin.reflect.jvm.internal.impl.types.TypeAttribute

class TypeAnnotations(val annotations: Annotations) : TypeAttribute<TypeAnnotations>() {
    override fun getKey(): KClass<out TypeAnnotations> = TypeAnnotations::class

    override fun add(other: TypeAnnotations?): TypeAnnotations = if (other == null) this else TypeAnnotations(AnnotationsKt.composeAnnotations(annotations, other.annotations))

    /**
     * Two distinct instances with equal annotations still intersect, because == calls the
     * overridden equals.
     */
    override fun intersect(other: TypeAnnotations?): TypeAnnotations? = if (other == this) this else null

    override fun equals(other: Any?): Boolean {
        if (other !is TypeAnnotations) return false
        return other.annotations == annotations
    }

    override fun hashCode(): Int = annotations.hashCode()
}
