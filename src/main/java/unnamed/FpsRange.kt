package unnamed

/**
 * Frame rate range.
 *
 * @param min Lower boundary in frames per second.
 * @param max Higher boundary in frames per second.
 */
class FpsRange(
    val min: Int,
    val max: Int
) : CameraSetting, ClosedRange<Int>{

    /**
     * If min > max this range is empty, so contains is false for every fps.
     */
    private val range =  min..max

    /**
     * @returns whether the range is fixed or not.
     */
    val isFixed: Boolean
        get() = max == min

    /**
     * @param fps Frame rate value to check.
     *
     * @returns `true` if a a given [fps] value is in range, `false` otherwise.
     */
    fun containsValue(fps: Int): Boolean {
        return fps in range
    }
   override fun contains(value: Int): Boolean = containsValue(value)

    override val start: Int
        get() = range.first

    override val endInclusive: Int
        get() = range.last

    override fun equals(other: Any?): Boolean {

        return if (this === other) {

            true

        } else if (other !is FpsRange) {

            false

        } else {

            this.min == other.min && this.max == other.max

        }
    }

    override fun hashCode(): Int {
        // Consistent with equals, which compares only min and max. For example, (15, 30) hashes to
        // 15 * 31 + 30 = 495.
        return this.min * 31 + this.max
    }

    override fun toString(): String {
        return "FpsRange(min=" + this.min + ", max=" + this.max + ")"
    }
}
