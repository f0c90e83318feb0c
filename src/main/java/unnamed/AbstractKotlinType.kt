/*
 * Abstract base for a Kotlin type model whose equality uses the constructor, arguments and
 * nullability flag, plus its attributes through TypeEqualityChecker. The hash code mixes the first
 * three and is computed on first use, then cached. Annotations are derived from the declaration on
 * every read.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

abstract class AbstractKotlinType : Annotated, KotlinTypeMarker {
    /**
     * Zero means not yet computed, so a type whose computed hash is 0 recomputes it on every call.
     */
    private var cachedHashCode = 0
    abstract val constructor: TypeConstructor

    abstract val arguments: List<TypeProjection>

    abstract val isMarkedNullable: Boolean

    abstract val memberScope: MemberScope

    abstract val attributes: TypeAttributes

    abstract fun refine(kotlinTypeRefiner: KotlinTypeRefiner): AbstractKotlinType

    override val annotations: Annotations
        get() = annotationsOf(declaration)

    final override fun hashCode(): Int {
        if (this.cachedHashCode != 0) return this.cachedHashCode
        this.cachedHashCode = computeHashCode()
        return this.cachedHashCode
    }

    /**
     * Type-parameter-like types fall back to identity hashing; otherwise, with constructor hash 2,
     * arguments hash 3 and nullable, the result is 31*(31*2+3)+1 = 2016.
     */
    fun computeHashCode(): Int =
        if (isTypeParameterLike(this))
            super.hashCode()
        else
            31 * (31 * this.constructor.hashCode() + arguments.hashCode()) + if (this.isMarkedNullable) 1 else 0

    abstract val declaration: TypeDeclaration

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractKotlinType) return false

        return this.isMarkedNullable == other.isMarkedNullable &&
            this.constructor == other.constructor &&
            this.arguments == other.arguments &&
            TypeEqualityChecker.equalTypes(attributes, other.attributes)
    }
}
