package unnamed

/**
 * Marker type of the read-only progressions (LongProgression); it declares no members.
 */
interface IteratorMarker
