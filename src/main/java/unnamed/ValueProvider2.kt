package unnamed

import kotlin.reflect.jvm.internal.impl.types.SimpleType as RenderableType

interface ValueProvider2 {
    /**
     * DefaultProvider always returns null, so callers must handle a null result.
     */
    fun provide(): RenderableType?

    object DefaultProvider : ValueProvider2 {
        override fun provide(): RenderableType? {
            return null
        }
    }
}
