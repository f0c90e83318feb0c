package unnamed

/**
* A lock that does nothing.
*/
object NoOpLock : Locker {
    /**
     * Lock and unlock do nothing, so this gives no mutual exclusion. An unmatched unlock is
     * harmless.
     */
    override fun lock() {}
    override fun unlock() {}
}
