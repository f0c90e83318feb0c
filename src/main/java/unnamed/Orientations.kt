package unnamed

/**
 * Maps an angle in degrees to the orientation of the closest right angle (360 counts as 0).
 */
object Orientations {
    fun fromDegrees(degrees: Int): Orientation =
        when (((degrees % 360 + 360) % 360 + 45) / 90 % 4) {
            0 -> Orientation.Vertical.PORTRAIT
            1 -> Orientation.Horizontal.LANDSCAPE
            2 -> Orientation.Vertical.REVERSED_PORTRAIT
            else -> Orientation.Horizontal.REVERSED_LANDSCAPE
        }
}
