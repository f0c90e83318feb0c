package unnamed

import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app-wide event bus: card-reader and result events posted on it reach every subscriber of
 * their type.
 */
@Singleton
open class EventBus<T : Any> @Inject constructor() {

    private val subject = SerializedSubject<T, T>(PublishSubject.create<T>())

    fun post(event: T) {
        subject.onNext(event)
    }

    fun <E : T> toObservable(type: Class<E>): Observable<E> = subject.ofType(type)

    fun hasObservers(): Boolean = subject.hasObservers()
}
