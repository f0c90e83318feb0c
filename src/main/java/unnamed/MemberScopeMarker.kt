package unnamed

/**
 * Marker type; it declares no members.
 */
interface MemberScopeMarker
