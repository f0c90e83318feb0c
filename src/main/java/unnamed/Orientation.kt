package unnamed

/**
 * A screen, device or camera orientation: one of the four right angles, in degrees clockwise.
 */
sealed class Orientation(val degrees: Int) {

    sealed class Vertical(degrees: Int) : Orientation(degrees) {
        object PORTRAIT : Vertical(0)
        object REVERSED_PORTRAIT : Vertical(180)
    }

    sealed class Horizontal(degrees: Int) : Orientation(degrees) {
        object LANDSCAPE : Horizontal(90)
        object REVERSED_LANDSCAPE : Horizontal(270)
    }

    override fun toString(): String = "${javaClass.simpleName}($degrees)"
}
