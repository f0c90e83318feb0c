/*
 * Describes an integer value paired with an integer mask, both read-only.
 */
package unnamed

interface MaskedValue {
    val value: Int
    val mask: Int
}
