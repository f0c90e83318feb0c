package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The thread service of the RxJava 1 view models (the postpaid package sets): the main thread as
 * an RxJava 1 scheduler, for observeOn.
 */
open class Rx1ThreadService @Inject constructor() {
    open fun getMainScheduler(): rx.Scheduler =
        rx.schedulers.Schedulers.from { AndroidSchedulers.mainThread().scheduleDirect(it) }
}

/** The same service under the name PostpaidPackageSetViewModelFactory takes it by. */
typealias WorkerThreadService = Rx1ThreadService
