/*
 * Empty FlowMarker implementation with no members or behaviour of its own.
 */
package unnamed

class NoOpFlowMarker : FlowMarker
