/*
 * Declares an interface that resolves an annotation name to a state, with an empty-map
 * implementation as the default.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl

interface NullabilityAnnotationStates<T : Any> {
    fun resolveAnnotationState(fqName: FqName): T?

    companion object {
        val DEFAULT: NullabilityAnnotationStates<*> = NullabilityAnnotationStatesImpl<Any>(mapOf())
    }
}
