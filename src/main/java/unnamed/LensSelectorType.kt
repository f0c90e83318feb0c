package unnamed

/** The cameras a lens selector can ask for: the back or front one, or the one of highest or lowest resolution. */
enum class LensSelectorType {
    Back, Front, Highest, Lowest
}
