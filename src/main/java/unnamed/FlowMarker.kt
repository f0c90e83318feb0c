package unnamed

/**
 * Marker type implemented by NoOpFlowMarker; it declares no members.
 */
interface FlowMarker
