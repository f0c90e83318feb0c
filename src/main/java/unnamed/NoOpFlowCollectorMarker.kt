/*
 * Empty FlowCollectorMarker implementation with no members or behaviour of its own.
 */
package unnamed

class NoOpFlowCollectorMarker : FlowCollectorMarker
