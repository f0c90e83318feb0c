package unnamed

/**
 * Throws [UnsupportedOperationException] with a text that the reference operation is not supported.
 */
fun unsupportedReference(): Nothing = throwUnsupportedReference()

/**
 * This always throws. The Nothing return type lets callers use it where any type is expected.
 */
fun throwUnsupportedReference(): Nothing {
    throw UnsupportedOperationException("Not supported for local property reference.")
}
