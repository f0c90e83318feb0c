package unnamed

import kotlin.ranges.IntRange as TextRange

interface RegexMatcher {

    fun range():TextRange
    /**
     * By default this matcher itself is wrapped in a Match holder.
     */
    fun matchResult():Match = Match(this)
    fun groupValues():List<String>
    fun next():RegexMatcher

    class Match(val match: RegexMatcher)
}
