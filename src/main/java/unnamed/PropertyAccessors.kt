package unnamed

/**
 * True only when the descriptor's getter is null.
 */
val PropertyDescriptor.hasNoGetter: Boolean
    get() = getter == null
