package unnamed

/**
 * With a null parent, the deferred is not tied to any job.
 */
fun <T> createChannel(parent: Job? = null): CompletableDeferred<T> {
    return CompletableDeferredImpl(parent)
}
