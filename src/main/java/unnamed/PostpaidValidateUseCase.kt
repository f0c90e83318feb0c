package unnamed

import io.reactivex.Single
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidRegisValidateCollection

/**
 * The legacy postpaid card check ([PostpaidRegisValidateModel]) for RxJava 2 callers: the server
 * answers with no body, so a passed check is given as one Unit value (RxJava 2 can't emit null);
 * a failed one as the server's error. Disposing stops the request.
 */
class PostpaidValidateUseCase(private val model: PostpaidRegisValidateModel) {

    fun validate(collection: PostpaidRegisValidateCollection): Single<Any> = Single.create { emitter ->
        val subscription = model.validate(collection)
            .subscribe({}, { emitter.tryOnError(it) }, { emitter.onSuccess(Unit) })
        emitter.setCancellable { subscription.unsubscribe() }
    }
}
