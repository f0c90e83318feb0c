package unnamed

/**
 * Declares no body, so everything comes from oq7 alone.
 */
internal class NoOpFlowSink : oq7
