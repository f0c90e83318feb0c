package unnamed

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Moves work off the main thread: every chain that calls the server composes one of these
 * transformers, so it subscribes on the io scheduler and delivers its result on the main thread.
 * The callers name the same thing in many ways (applySchedulers, applySingleAsync, ioToMain, ...);
 * the scheduler getters (getIoScheduler, mainScheduler, ...) hand out the schedulers themselves.
 */
open class ThreadService @Inject constructor() {

    open fun getIoScheduler(): Scheduler = Schedulers.io()

    open fun getMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    /** io work that ends on the main thread; also usable as the io scheduler itself. */
    fun <T> ioToMain(): SchedulingTransformer<T> =
        SchedulingTransformer(getIoScheduler(), getIoScheduler(), getMainScheduler())

    /** The main-thread scheduler, also usable as the io-to-main transformer. */
    fun <T> toMain(): SchedulingTransformer<T> =
        SchedulingTransformer(getMainScheduler(), getIoScheduler(), getMainScheduler())

    fun getBackgroundScheduler(): Scheduler = getIoScheduler()
    fun ioScheduler(): Scheduler = getIoScheduler()
    fun mainScheduler(): Scheduler = getMainScheduler()
    fun observeScheduler(): Scheduler = getMainScheduler()
    fun a(): Scheduler = getIoScheduler()

    fun <T> mainThread() = toMain<T>()
    fun <T> main() = toMain<T>()
    fun <T> scheduler() = ioToMain<T>()
    fun <T> io() = ioToMain<T>()
    fun <T> ioThread() = ioToMain<T>()
    fun <T> apiToMain() = ioToMain<T>()
    fun <T> applyAsync() = ioToMain<T>()
    fun <T> applyBackground() = ioToMain<T>()
    fun <T> applyCompletableSchedulers() = ioToMain<T>()
    fun <T> applyMainThread() = ioToMain<T>()
    fun <T> applyObservableAsync() = ioToMain<T>()
    fun <T> applyObservableSchedulers() = ioToMain<T>()
    fun <T> applySchedulers() = ioToMain<T>()
    fun <T> applySingleAsync() = ioToMain<T>()
    fun <T> applySingleBackground() = ioToMain<T>()
    fun <T> applySingleSchedulers() = ioToMain<T>()
    fun <T> applyThreadSchedulers() = ioToMain<T>()
    fun <T> applyUploadAsync() = ioToMain<T>()
    fun <T> async() = ioToMain<T>()
    fun <T> compose() = ioToMain<T>()
    fun <T> composeBackground() = ioToMain<T>()
    fun <T> getTransformer() = ioToMain<T>()
    fun <T> ioTransformer() = ioToMain<T>()
    fun <T> mainSchedulerTransformer() = ioToMain<T>()
    fun <T> mainTransformer() = ioToMain<T>()
    fun <T> observableSchedulers() = ioToMain<T>()
    fun <T> observableTransformer() = ioToMain<T>()
    fun <T> resultTransformer() = ioToMain<T>()
    fun <T> schedulerTransformer() = ioToMain<T>()
    fun <T> singleApiThread() = ioToMain<T>()
    fun <T> singleSchedulers() = ioToMain<T>()
    fun <T> singleToMain() = ioToMain<T>()
    fun <T> singleTransformer() = ioToMain<T>()
    fun <T> sourceTransformer() = ioToMain<T>()

    /**
     * Subscribes upstream on [subscribeOn] and observes on [observeOn], for every RxJava 2 source
     * type and for RxJava 1 observables; where a scheduler is expected it is [scheduler].
     */
    class SchedulingTransformer<T>(
        private val scheduler: Scheduler,
        private val subscribeOn: Scheduler,
        private val observeOn: Scheduler
    ) : Scheduler(), ObservableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>,
        FlowableTransformer<T, T>, CompletableTransformer, rx.Observable.Transformer<T, T> {

        override fun createWorker(): Worker = scheduler.createWorker()

        override fun now(unit: TimeUnit): Long = scheduler.now(unit)

        override fun apply(upstream: Observable<T>): ObservableSource<T> =
            upstream.subscribeOn(subscribeOn).observeOn(observeOn)

        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.subscribeOn(subscribeOn).observeOn(observeOn)

        override fun apply(upstream: Maybe<T>): MaybeSource<T> =
            upstream.subscribeOn(subscribeOn).observeOn(observeOn)

        override fun apply(upstream: Flowable<T>): Publisher<T> =
            upstream.subscribeOn(subscribeOn).observeOn(observeOn)

        override fun apply(upstream: Completable): CompletableSource =
            upstream.subscribeOn(subscribeOn).observeOn(observeOn)

        override fun call(upstream: rx.Observable<T>): rx.Observable<T> =
            upstream.subscribeOn(rx.schedulers.Schedulers.from { subscribeOn.scheduleDirect(it) })
                .observeOn(rx.schedulers.Schedulers.from { observeOn.scheduleDirect(it) })
    }
}

/**
 * An RxJava 1 Completable through the same transformer (rx.Completable.compose takes only its own
 * Transformer type, which SchedulingTransformer, already an rx.Observable.Transformer, can't be).
 */
fun rx.Completable.compose(transformer: ThreadService.SchedulingTransformer<Any>): rx.Completable =
    transformer.call(toObservable<Any>()).toCompletable()
