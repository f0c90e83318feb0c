package unnamed

/**
 * A sale screen (top-up, STV) whose requests carry a cache key (TemporaryCache) that identifies one
 * sale: the screen starts a new key for each sale it opens.
 */
interface ErrorView {
    fun newCacheKey()
}
