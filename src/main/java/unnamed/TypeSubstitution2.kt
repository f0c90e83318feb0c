package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

/**
 * Substitutes arguments from the declaration type in the context of custom class/type alias usage. Example:
 * type alias IntMap<T> = Map<Int, T>
 *
 * In the given example `IntMap<Int>` will be transformed into `Map<Int, Int>` if `Map<Int, T>` and `IntMap<Int>` are given.
 *
 * @property outer A substitution got from the outclass from which class/type alias this substitution should use to provide
 * substitution arguments for type parameters that aren't in the current substitution context
 *
 * @property descriptor A class/type alias which was used in the relevant context in the frontend code
 * @property arguments Type arguments from the frontend code
 */
class TypeSubstitution2 private constructor(
    private val outer: TypeSubstitution2?,
    val descriptor: SubscriptionDetailsProvider,
    val arguments: List<TypeProjection>,
    private val substitutionMap: Map<TypeParameterDescriptor, TypeProjection>
) {
    fun substitute(typeConstructor: TypeConstructor): TypeProjection? {
        val pd = typeConstructor.declarationDescriptor
        // Only type parameters are substituted, and only from this level's map, not from outer.
        // Anything else returns null.
        if (pd is TypeParameterDescriptor) return substitutionMap[pd]

        return null
    }

    fun containsDescriptor(descriptor: SubscriptionDetailsProvider): Boolean =
        this.descriptor == descriptor || (outer?.containsDescriptor(descriptor) ?: false)

    companion object {
        fun create(
            outer: TypeSubstitution2?,
            typeAliasDescriptor: SubscriptionDetailsProvider,
            arguments: List<TypeProjection>
        ): TypeSubstitution2 {
            val parameters = typeAliasDescriptor.typeConstructor.parameters
            // Keys are the original parameters. zip stops at the shorter list, so surplus
            // parameters or arguments stay unmapped. For example, parameters [T] with arguments
            // [Int] give {T -> Int}.
            val mapping = parameters
                .map { it.original }
                .zip(arguments)
                .toMap()
            return TypeSubstitution2(outer, typeAliasDescriptor, arguments, mapping)
        }
    }
}
