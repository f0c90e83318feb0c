package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Events between screens: what is posted reaches the subscribers of its type. */
class RxEventBus<T : Any> {
    private val subject = PublishSubject.create<T>().toSerialized()

    fun post(event: T) = subject.onNext(event)

    fun <E : T> toObservable(type: Class<E>): Observable<E> = subject.ofType(type)
}
