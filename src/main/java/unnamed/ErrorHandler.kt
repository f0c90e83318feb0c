package unnamed

/**
 * Usable wherever a (Throwable) -> Unit is expected; subclasses implement both invoke and onError.
 */
abstract class ErrorHandler : Function1<Throwable, Unit> {
    abstract fun onError(e: Throwable)
}
