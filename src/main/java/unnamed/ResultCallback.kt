/*
 * Result contract with a suspending process step and a plain deliver step.
 */
package unnamed

interface ResultCallback {
    suspend fun process(result: Any?)
    fun deliver(result: Any?)
}
