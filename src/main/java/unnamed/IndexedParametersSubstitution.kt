/*
 * Maps type parameters to type arguments by position for Kotlin reflection's type substitution.
 * The two arrays must be the same length, since a parameter at index i is replaced by the argument
 * at index i. Lookups go through get, which resolves a type to its declaring type parameter and
 * then picks the argument at that parameter's index.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution

class IndexedParametersSubstitution(
        val parameters: Array<TypeParameterDescriptor>,
        val arguments: Array<TypeProjection>,
        private val approximateCapturedTypes: Boolean = false
) : TypeSubstitution() {
    constructor(parameters: List<TypeParameterDescriptor>, arguments: List<TypeProjection>) : this(
            parameters.toTypedArray(),
            arguments.toTypedArray(),
            false
    )

    init {
        assert(parameters.size == arguments.size)
    }

    override fun isEmpty(): Boolean = arguments.none()

    override fun approximateCapturedTypes(): Boolean = approximateCapturedTypes

    override fun get(key: KotlinType): TypeProjection? {
        // Types not declared by a type parameter, such as classes, get no substitution.
        val descriptor = key.constructor.declarationDescriptor as? TypeParameterDescriptor ?: return null
        val index = descriptor.index
        // The index alone is not enough, because another declaration's parameter can share it; the
        // type constructor must also match the one stored at that slot.
        if (index >= parameters.size || parameters[index].typeConstructor != descriptor.typeConstructor) return null
        return arguments[index]
    }
}
