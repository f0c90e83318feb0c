/*
 * Supplies an optional SimpleType; the nested DefaultProvider always returns null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.SimpleType

interface ValueProvider2 {
    fun provide(): SimpleType?

    object DefaultProvider : ValueProvider2 {
        override fun provide(): SimpleType? {
            return null
        }
    }
}
