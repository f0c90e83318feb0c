/*
 * A single-method callback that receives a CallbackResult, which may be null.
 */
package unnamed

interface ResultCallback2 {
    fun onResult(result: CallbackResult?)
}
