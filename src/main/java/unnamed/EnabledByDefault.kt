package unnamed

abstract class EnabledByDefault : DeprecationRank() {
    /**
     * Subclasses are enabled unless they override this.
     */
    override fun isEnabled(): Boolean = true
}
