/*
 * Gives a match's range and group values; next() gives another matcher.
 */
package unnamed

import kotlin.ranges.IntRange

interface RegexMatcher {

    fun range():IntRange
    fun matchResult():Match = Match(this)
    fun groupValues():List<String>
    fun next():RegexMatcher

    class Match(val match: RegexMatcher)
}
