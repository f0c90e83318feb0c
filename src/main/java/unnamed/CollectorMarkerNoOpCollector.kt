/*
 * Declares NoOpCollector, a CollectorMarker with no body or state.
 */
package unnamed

class NoOpCollector : CollectorMarker
