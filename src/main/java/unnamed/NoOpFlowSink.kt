package unnamed

/**
 * Declares no body, so everything comes from NoOpFlowSinkMarker alone.
 */
internal class NoOpFlowSink : NoOpFlowSinkMarker
