/*
 * Immutable value pairing a text with a counter; equality compares both.
 */
package unnamed

data class WrapData (val text: String, val counter: Int)
