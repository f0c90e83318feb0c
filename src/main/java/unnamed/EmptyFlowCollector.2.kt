/*
 * Declares a member-less class that only implements EmptyFlowCollectorMarker.
 */
package unnamed

class EmptyFlowCollector : EmptyFlowCollectorMarker
