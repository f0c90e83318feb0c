/*
 * Orders FpsRange values by min, then by max when the mins are equal: 15-30 sorts before 24-24,
 * and 24-24 before 24-30.
 */
package unnamed

object FpsRangeComparator : Comparator<FpsRange> {

    override fun compare(
        fpsRange1: FpsRange,
        fpsRange2: FpsRange
    ): Int {
        val minFpsComparison = fpsRange1.min.compareTo(fpsRange2.min)
        return if (minFpsComparison == 0) {
            fpsRange1.max.compareTo(fpsRange2.max)
        } else minFpsComparison
    }
}
