package unnamed

/**
 * Marker type implemented by NoOpFlowCollectorMarker; it declares no members.
 */
interface FlowCollectorMarker
