package unnamed

/**
 * Marker type for the persistence strategies EmptyStrategy and NoopCallback; it declares no members.
 */
interface PersistentStrategy
