/*
 * Wraps one nullable value, which toString prints as Empty[value].
 */
package unnamed

internal class Empty internal constructor(@JvmField val value: Any?) {
    override fun toString(): String = "Empty[$value]"
}
