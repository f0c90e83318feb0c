/*
 * Callback pair that reports whether a step completed or was cancelled.
 */
package unnamed

interface StepListener {
    fun onStepComplete()
    fun onStepCancelled()
}
