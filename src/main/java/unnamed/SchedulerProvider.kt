package unnamed

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The RxJava schedulers the camera and package screens name: the main thread and computation. */
object SchedulerProvider {
    @JvmStatic fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
    @JvmStatic fun computation(): Scheduler = Schedulers.computation()
}
