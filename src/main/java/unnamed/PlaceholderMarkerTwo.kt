package unnamed

/**
 * Marker type implemented by PlaceholderStubTwo; it declares no members.
 */
interface PlaceholderMarkerTwo
