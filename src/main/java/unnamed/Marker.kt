package unnamed

/**
 * Marker type implemented by EmptyImplementation; it declares no members.
 */
interface Marker
