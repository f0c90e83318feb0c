package unnamed

/**
 * Root marker type of ParentMarker and PhotoSourceMarker; it declares no members.
 */
interface BaseMarker
