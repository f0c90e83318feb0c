package unnamed

/**
 * Declares no members of its own; it only implements oq7.
 */
class EmptyMarker : oq7
