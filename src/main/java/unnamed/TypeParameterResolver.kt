/*
 * Maps the bounds of a Java type parameter to a type parameter descriptor, or to null when it
 * cannot be resolved.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

interface TypeParameterResolver {
    fun resolveTypeParameter(javaTypeParameter: TypeParameterBounds): TypeParameterDescriptor?

    object NoTypeParameterResolver : TypeParameterResolver {
        // Resolves nothing: every call returns null.
        override fun resolveTypeParameter(javaTypeParameter: TypeParameterBounds): TypeParameterDescriptor? {
            return null
        }
    }
}
