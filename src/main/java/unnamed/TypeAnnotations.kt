package unnamed

import kotlin.reflect.KClass

class TypeAnnotations(val annotations: Annotations) : TypeAttribute<TypeAnnotations>() {
    override val type: KClass<out TypeAnnotations>
        get() = TypeAnnotations::class

    override fun plus(other: TypeAnnotations?): TypeAnnotations = if (other == null) this else TypeAnnotations(CompositeAnnotations.merge(annotations, other.annotations))

    override fun union(other: TypeAnnotations?): TypeAnnotations? = if (other == this) this else null

    override fun equals(other: Any?): Boolean {
        if (other !is TypeAnnotations) return false
        return other.annotations == annotations
    }

    override fun hashCode(): Int = annotations.hashCode()
}
