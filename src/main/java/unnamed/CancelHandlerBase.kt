package unnamed

/**
 * A cancellation handler (kotlinx.coroutines' CancelHandlerBase, internal to the library): called
 * with the cause, or null, when the work it watches is cancelled; invoke hands the cause to onError.
 */
abstract class CancelHandlerBase : (Throwable?) -> Unit {
    abstract fun onError(e: Throwable?)

    override fun invoke(e: Throwable?) {
        onError(e)
    }
}
