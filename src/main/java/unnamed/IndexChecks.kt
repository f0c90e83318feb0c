package unnamed

/**
 * Throws [IndexOutOfBoundsException] when [toIndex] is greater than [size].
 */
fun checkToIndex(toIndex: Int, size: Int) {
    // A toIndex equal to size passes, because it is an exclusive end bound.
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}
