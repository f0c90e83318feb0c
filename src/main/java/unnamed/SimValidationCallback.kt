/*
 * Declares start, failure and success callbacks for a SIM validation.
 */
package unnamed

interface SimValidationCallback {
    fun onStart()
    fun onFailure()
    fun onSuccess()
}
