package unnamed

/**
 * Builds i87 from a(index) and b(index), both read at the same index.
 */
internal fun q77.toClassId(index: Int): i87 =
        i87.f(a(index), b(index))

internal fun q77.toClassName(index: Int): m87 =
        m87.g(getString(index))
