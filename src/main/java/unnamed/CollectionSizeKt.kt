package unnamed

/** Returns the number of elements held by this container. */
fun ElementContainer<*>.sizeOf(): Int = elements.size
