/*
 * Provides a singleton whose string form reads like Kotlin's Unit.
 */
package unnamed

object Unit {
    override fun toString(): String = "kotlin.Unit"
}
