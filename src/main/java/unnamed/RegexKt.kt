/*
 * Adapts java.util.regex Matcher results to Kotlin's MatchResult, returning null when find or
 * matches fails, and turns match positions into IntRanges.
 */
package unnamed

import java.util.regex.MatchResult
import java.util.regex.Matcher
import kotlin.text.MatcherMatchResult

internal fun findMatch(matcher: Matcher, startIndex: Int, input: CharSequence): kotlin.text.MatchResult? = if (matcher.find(startIndex)) MatcherMatchResult(matcher, input) else null

internal fun matchesWhole(matcher: Matcher, input: CharSequence): kotlin.text.MatchResult? = if (matcher.matches()) MatcherMatchResult(matcher, input) else null

/**
 * The end is exclusive, so a match at start 2 and end 5 gives 2..4, and an empty match gives an
 * empty range.
 */
internal fun rangeOf(match: MatchResult): IntRange = match.start() until match.end()

internal fun groupRangeOf(match: MatchResult, groupIndex: Int): IntRange = match.start(groupIndex) until match.end(groupIndex)

/**
 * Combines the values of all flags with bitwise or.
 */
internal fun flagsUnion(flags: Iterable<FlagEnum>): Int = flags.fold(0) { acc, it -> acc or it.value }
