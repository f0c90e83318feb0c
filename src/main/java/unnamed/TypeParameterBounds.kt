package unnamed

/**
 * The Collection type promises no order, and it may be empty.
 */
interface TypeParameterBounds : TypeParameterMarker {
    val upperBounds: Collection<KotlinTypeMarker>
}
