package unnamed

class FloatPoint(
    /**
     * The X coordinate of the point.
     */
     val horizontal: Float,
    /**
     * The Y coordinate of the point.
     */
     val vertical: Float
) {

    /**
     * Returns `true` if the two points have the same coordinates.
     *
     * @param other The object to check for.
     * @return `true` if the specified object is equal to this `Point`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FloatPoint) return false
        // compareTo is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f. This
        // matches the bit-based hashCode.
        return horizontal.compareTo(other.horizontal) == 0 &&
                vertical.compareTo(other.vertical) == 0
    }

    /**
     * @return the hash code of this point.
     */
    override fun hashCode(): Int {
        // Equal points have equal bits, so they share a hash. The multiply may overflow and wrap,
        // which is harmless.
        return 31 * horizontal.toBits() + vertical.toBits()
    }

    /**
     * Returns the point as a string in the format "PointF(x=<x>, y=<y>)".
     *
     * @return The point as a string.
     */
    override fun toString(): String {
        return "PointF(x=$horizontal, y=$vertical)"
    }
}
