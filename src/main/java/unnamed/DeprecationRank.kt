/*
 * Ranks deprecations for sorting by level, breaking ties so experimental ranks come first.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

internal abstract class DeprecationRank : Comparable<DeprecationRank> {
    abstract val level: DeprecationLevelValue

    abstract val isExperimental: Boolean

    override fun compareTo(other: DeprecationRank): Int {
        val compare = level.compareTo(other.level)
        // Same level, this experimental, other not: returns -1.
        return if (compare != 0 || isExperimental == other.isExperimental) compare else if (isExperimental) -1 else 1
    }
}
