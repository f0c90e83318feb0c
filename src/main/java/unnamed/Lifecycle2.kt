/*
 * Declares two no-argument calls, start3 and stop, for implementers.
 */
package unnamed

interface Lifecycle2 {
    fun start3()
    fun stop()
}
