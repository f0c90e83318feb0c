package unnamed

/**
 * last may differ from endInclusive because it is derived from start, endInclusive and step
 * together.
 */
public open class LongProgression(
    start: Long,
    endInclusive: Long,
    step: Long
) : Iterable<Long>, IteratorMarker {
    init {
        // A zero step would never advance. Long.MIN_VALUE is rejected because negating it
        // overflows back to itself.
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val first: Long = start

    /**
     * The last element in the progression.
     */
    public val last: Long = getProgressionLastElementLong(start, endInclusive, step)

    /**
     * The step of the progression.
     */
    public val step: Long = step

    override fun iterator(): LongIterator = LongRangeIterator(first, last, step)

    companion object
}
