package unnamed

/**
 * Declares no members of its own; it only implements NoOpFlowSinkMarker.
 */
class EmptyMarker : NoOpFlowSinkMarker
