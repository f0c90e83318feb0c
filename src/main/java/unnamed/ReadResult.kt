/*
 * Read outcomes: only SuccessResult reports success; ErrorResult carries a message.
 */
package unnamed

sealed class ReadResult(val success: Boolean) {
    object SuccessResult: ReadResult(true)
    class ErrorResult(val error: String): ReadResult(false)
    object PendingResult: ReadResult(false)
}
