package unnamed

/**
 * Declares no members of its own; it only implements pq7.
 */
class EmptyMarkerTwo : pq7
