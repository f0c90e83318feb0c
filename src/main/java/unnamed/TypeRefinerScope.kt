package unnamed

/**
 * Adds no members of its own beyond TypeConstructorMarker.
 */
interface TypeRefinerScope : TypeConstructorMarker
