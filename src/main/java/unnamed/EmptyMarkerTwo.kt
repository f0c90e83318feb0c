package unnamed

/**
 * Declares no members of its own; it only implements EmptyFlowCollectorMarker.
 */
class EmptyMarkerTwo : EmptyFlowCollectorMarker
