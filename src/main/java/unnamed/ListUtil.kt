package unnamed

/**
 * Holds no element, a single element, or an [ArrayList] of elements.
 */
@JvmInline
value class CompactList<E>(private val holder: Any? = null) {

    /**
     * An ArrayList holder is treated as the backing list, so a list element could not be told
     * apart from it.
     */
    @Suppress("UNCHECKED_CAST")
    fun addItem(newValue: E): CompactList<E> {
        // List values are not allowed as elements
        if (DebugAssertions.isEnabled() && newValue is List<*>) {
            throw AssertionError()
        }

        val newObj = when (holder) {
            // Still Unset
            null -> CompactList<E>(newValue)

            // Fast Path
            is ArrayList<*> -> {
                (holder as ArrayList<Any?>).add(newValue)
                // Appends to the shared ArrayList, so older CompactList values wrapping it also
                // see the new item.
                CompactList<E>(holder)
            }

            // Conversion Path
            else -> {
                // Normal list
                val nl = ArrayList<Any?>(4)
                // Keeps the existing single element first to preserve insertion order.
                nl.add(holder)
                nl.add(newValue)
                CompactList<E>(nl)
            }
        }

        return newObj
    }
}
