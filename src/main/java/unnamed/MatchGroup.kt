/*
 * Holds a string value with an integer range; the data class supplies equality and copy.
 */
package unnamed

public data class MatchGroup(
    public val value: String,
    public val range: IntRange
)
