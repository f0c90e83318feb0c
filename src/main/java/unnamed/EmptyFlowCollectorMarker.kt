package unnamed

/**
 * Marker type that EmptyMarkerTwo, UnusedMarker and EmptyFlowCollector carry; it declares no members.
 */
interface EmptyFlowCollectorMarker
