/*
 * Groups four fixed code strings as compile-time constants for callers.
 */
package unnamed

object ConstantCodes {
    const val FIRST_CODE = "01"
    const val SECOND_CODE = "15"
    const val THIRD_CODE = "05"
    const val FOURTH_CODE = "101"
}
