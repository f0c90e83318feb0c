package unnamed

/**
 * Declares no members of its own; everything comes from NoOpFlowSinkMarker.
 */
class fs7 : NoOpFlowSinkMarker
