package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorNonRoot

/**
 * T lets substitute return the implementer's own descriptor type.
 */
interface Substitutable<T : DeclarationDescriptorNonRoot> {
    /**
     * Applies a [TypeSubstitutor] and returns a resulting [T].
     */
    fun substitute(substitutor: TypeSubstitutor): T
}
