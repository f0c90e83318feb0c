package unnamed

/**
 * Marker type implemented by PlaceholderImpl; it declares no members.
 */
interface Placeholder
