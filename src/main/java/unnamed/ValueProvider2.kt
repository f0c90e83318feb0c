package unnamed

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
