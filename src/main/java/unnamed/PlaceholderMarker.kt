package unnamed

/**
 * Marker type implemented by PlaceholderStub; it declares no members.
 */
interface PlaceholderMarker
