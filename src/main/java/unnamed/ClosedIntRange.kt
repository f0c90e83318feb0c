@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * Represents a range of Int values with step 1.
 */
public class ClosedIntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last
    
    override fun contains(value: Int): Boolean = first <= value && value <= last
    
    /**
     * Checks whether the range is empty.
     * 
     * The range is empty if its start value is greater than the end value.
     */
    override fun isEmpty(): Boolean = first > last
    
    /**
     * All empty ranges are equal whatever their bounds, so ClosedIntRange(1, 0) equals ClosedIntRange(5, 2).
     */
    override fun equals(other: Any?): Boolean =
            other is ClosedIntRange && (isEmpty() && other.isEmpty() ||
                                    first == other.first && last == other.last) 
    
    
    /**
     * Every empty range hashes to -1 to match equals. Otherwise 1..3 gives 31 * 1 + 3 = 34.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)
    
    
    override fun toString(): String = "$first..$last"
    
    companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: ClosedIntRange = ClosedIntRange(1, 0)
    }     
}
