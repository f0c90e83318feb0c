package unnamed

/**
 * Usable wherever a (Throwable) -> Unit is expected; subclasses implement both invoke and onError.
 * Presenters take the error service by this name and hand it errors with an optional callback.
 */
abstract class ErrorHandler : Function1<Throwable, Unit> {
    abstract fun onError(e: Throwable)

    abstract fun handle(e: Throwable, callback: ErrorServiceCallback? = null)
    abstract fun handleError(e: Throwable, callback: ErrorServiceCallback? = null)
    abstract fun showError(e: Throwable, callback: ErrorServiceCallback? = null)
    abstract fun getErrorMessage(e: Throwable): String

    interface ErrorCallback : ErrorServiceCallback
}
