package unnamed

/**
 * Marker for type-system values (TypeProvider, the bound of InlineClassUnderlying); it declares no members.
 */
interface TypeMarker
