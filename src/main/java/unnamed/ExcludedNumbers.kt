/*
 * Holds a fixed, read-only list of two numbers stored as strings.
 */
package unnamed

object ExcludedNumbers {
    val numbers: List<String> = listOf("230201648", "10055159")
}
