package unnamed

import rx.Observable
import rx.Scheduler
import rx.Subscription

/**
 * One image upload running in the background (the owner-update screens start it when a photo is
 * taken and read its answer when they submit): the server's answer once it came, the error if it
 * failed, and cancel() to drop it while it runs.
 */
class ImageTask<T>(source: Observable<T>, subscribeOn: Scheduler) {
    @Volatile
    private var value: T? = null

    @Volatile
    var error: Throwable? = null
        private set

    private val subscription: Subscription = source.subscribeOn(subscribeOn)
        .subscribe({ value = it }, { error = it })

    /** The server's answer, or null while the upload runs or when it failed. */
    fun result(): T? = value

    fun isDone(): Boolean = value != null || error != null

    fun cancel() {
        subscription.unsubscribe()
    }
}
