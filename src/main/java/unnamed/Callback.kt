/*
 * Declares a contract with a reset operation and a readable integer count.
 */
package unnamed

interface Callback {
    fun reset()
    val count: Int
}
