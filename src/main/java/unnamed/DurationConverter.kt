@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.time.DurationUnit

/**
 * This object provides utility functions for converting between different units of duration.
 */
object DurationConverter {
	
	/**
	 * Converts a duration from one [DurationUnit] to another [DurationUnit]
	 *
	 * @param duration The duration value to be converted.
	 * @param sourceUnit The [DurationUnit] of the original duration.
	 * @param targetUnit The [DurationUnit] to convert the duration to.
	 * @return Long The converted duration value.
	 *
	 * Example:
	 * ```
	 * convertDuration(5000, DurationUnit.MILLISECONDS, DurationUnit.SECONDS) // returns 5
	 * convertDuration(10, DurationUnit.MINUTES, DurationUnit.HOURS) // returns 0
	 * ```
	 */
	@JvmStatic
	fun convertDuration(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
		// TimeUnit.convert truncates toward zero and clamps overflow to Long.MAX_VALUE or
		// Long.MIN_VALUE. For example, 90 seconds to minutes gives 1.
		return targetUnit.timeUnit.convert(duration, sourceUnit.timeUnit)
	}
}
