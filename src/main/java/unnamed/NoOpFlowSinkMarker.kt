package unnamed

/**
 * Marker type that EmptyMarker, NoOpFlowCollector, NoOpFlowSink and fs7 carry; it declares no members.
 */
interface NoOpFlowSinkMarker
