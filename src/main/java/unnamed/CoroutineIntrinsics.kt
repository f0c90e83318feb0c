package unnamed

/**
 * Returns the marker value that a suspending function returns when it has suspended.
 */
val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
